// Stand-in for location.hykj.com.selecttimelib.SelectTwoWheelPopWOnClick (hykj picker).
package location.hykj.com.selecttimelib;

public interface SelectTwoWheelPopWOnClick {
    void sureOnClick(int optionsCurrentItem, String option, int options2CurrentItem, String options2);

    void cancleOnClick();
}
