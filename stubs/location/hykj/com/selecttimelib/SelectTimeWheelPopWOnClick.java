// Stand-in for location.hykj.com.selecttimelib.SelectTimeWheelPopWOnClick (hykj picker).
package location.hykj.com.selecttimelib;

public interface SelectTimeWheelPopWOnClick {
    void sureOnClick(int year, int month, int day, int hour, int min);

    void cancleOnClick();
}
