// Stand-in for location.hykj.com.selecttimelib.SelectWheelPopWOnClick (hykj picker).
package location.hykj.com.selecttimelib;

public interface SelectWheelPopWOnClick {
    void sureOnClick(int index, String str);

    void cancleOnClick();
}
