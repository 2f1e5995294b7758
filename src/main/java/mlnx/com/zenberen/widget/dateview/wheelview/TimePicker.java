/*
 * Sets up an hour wheel of 0 to 4 and a minute wheel of 0 to 59 in a supplied root view, hides the
 * date wheels, and reports the chosen duration in minutes. setupTimeWheels must run before any
 * selection is read, since it fetches the wheels and registers this object. On each change,
 * onChanged sends the total to the listener when one is set.
 */
package mlnx.com.zenberen.widget.dateview.wheelview;

import android.os.Bundle;
import android.view.View;

import mlnx.com.zenberen.R;
import com.zenberen.base.OnFragmentInteractionListener;

public class TimePicker implements OnWheelChangedListener {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private View rootView;

    private OnFragmentInteractionListener listener;
    public int spacing;

    public TimePicker(View rootView){
        this.rootView = rootView;
        setRootView(rootView);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The wheels start at 0 h 10 min, which matches the 10-minute floor in getSelectedMinutes.
     */
    public void setupTimeWheels(){
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);

        yearWheel.setVisibility(View.GONE);
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);

        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.min);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 4));
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(0);//初始化时
        hourWheel.addChangingListener(this);

        //添加"分"监听
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(10);
        minuteWheel.addChangingListener(this);


        /*
      设置wheel参数
     */
        int scale = 0;

        // With integer division, spacing 500 gives text size 15, and any spacing under 100 gives
        // 0.
        scale = spacing/100;

        int textSizeHourorMin = scale * 3;

        // Same value as scale, e.g. spacing 500 gives 5.
        int lineSpace = spacing/100 * 1;


        hourWheel.textSize = textSizeHourorMin;
        minuteWheel.textSize = textSizeHourorMin;

        hourWheel.lineSpace = lineSpace;
        minuteWheel.lineSpace = lineSpace;
    }

    /**
     * 设置监听来获取选择的数据
     * @param listener
     */
    public void setListener(OnFragmentInteractionListener listener){
        this.listener = listener;
    }

    /**
     * Returns hours times 60 plus minutes, but never less than 10: 0 h 5 min returns 10, 1 h 30
     * min returns 90, and the largest, 4 h 59 min, returns 299.
     */
    public int getSelectedMinutes(){

        int minutes = 10;
        if (hourWheel.getCurrentItem() == 0 && minuteWheel.getCurrentItem() < 10) {

        } else {
            minutes = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem();
        }
        return minutes;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (listener != null){
            Bundle bundle = new Bundle();
            // The total is stored under the key modelTime, so the receiving listener must read it
            // by that name.
            bundle.putInt("modelTime",getSelectedMinutes());
            listener.onFragmentInteraction(bundle);
        }
    }
}
