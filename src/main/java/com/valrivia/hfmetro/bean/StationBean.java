/*
 * Holds fourteen string fields describing a named entry: a short name, colour and character codes,
 * a direction, a sort position, a status, and creation and update stamps. Instances are built
 * either all at once through the positional constructor or empty and then filled through setters.
 * Nothing is validated or converted, so numeric-looking values such as sort numbers and flags stay
 * as text.
 */
package com.valrivia.hfmetro.bean;

public class StationBean {
    /**
     * Every parameter is a String and they are positional, so swapping two arguments still
     * compiles; callers must pass them in the listed order, for example name and shortName as the
     * tenth and eleventh arguments. Each argument is stored as given, null included.
     */
    public StationBean(String characterReference, String colorEncoding,
                       String createTime, String creator,
                       String directionReference, String encoding,
                       String idprivate,String isLoopprivate,
                       String modifierprivate,String name, String shortName,
                       String sortNumprivate,String statusprivate, String updateTime) {
        this.characterReference = characterReference;
        this.colorEncoding = colorEncoding;
        this.createTime = createTime;
        this.creator = creator;
        this.directionReference = directionReference;
        this.encoding = encoding;
        this.idprivate = idprivate;
        this.isLoopprivate=isLoopprivate;
        this.modifierprivate=modifierprivate;
        this.name=name;
        this.shortName=shortName;
        this.sortNumprivate=sortNumprivate;
        this.statusprivate = statusprivate;
        this.updateTime = updateTime;

    }

    /**
     * Leaves every field null until a setter assigns it.
     */
    public StationBean() {
    }

    /**
     * Declared after the constructors but with no initializers, so their declaration order does
     * not undo the values the constructor assigns.
     */
    private String characterReference;
    private String colorEncoding;
    private String createTime;
    private String creator;
    private String directionReference;
    private String encoding;
    private String idprivate;
    private String isLoopprivate;
    private String modifierprivate;
    private String name;
    private String shortName;
    private String sortNumprivate;
    private String statusprivate;
    private String updateTime;

    public String getCharacterReference() {
        return characterReference;
    }

    public void setCharacterReference(String characterReference) {
        this.characterReference = characterReference;
    }

    public String getColorEncoding() {
        return colorEncoding;
    }

    public void setColorEncoding(String colorEncoding) {
        this.colorEncoding = colorEncoding;
    }

    /**
     * createTime and updateTime are kept as unparsed strings, so no format or time zone is assumed
     * here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDirectionReference() {
        return directionReference;
    }

    public void setDirectionReference(String directionReference) {
        this.directionReference = directionReference;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getIdprivate() {
        return idprivate;
    }

    public void setIdprivate(String idprivate) {
        this.idprivate = idprivate;
    }

    public String getIsLoopprivate() {
        return isLoopprivate;
    }

    public void setIsLoopprivate(String isLoopprivate) {
        this.isLoopprivate = isLoopprivate;
    }

    public String getModifierprivate() {
        return modifierprivate;
    }

    public void setModifierprivate(String modifierprivate) {
        this.modifierprivate = modifierprivate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns the sort position as text, so comparing two of these orders them lexically, for
     * example "10" before "9"; parse to an int before sorting numerically.
     */
    public String getSortNumprivate() {
        return sortNumprivate;
    }

    public void setSortNumprivate(String sortNumprivate) {
        this.sortNumprivate = sortNumprivate;
    }

    public String getStatusprivate() {
        return statusprivate;
    }

    public void setStatusprivate(String statusprivate) {
        this.statusprivate = statusprivate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
