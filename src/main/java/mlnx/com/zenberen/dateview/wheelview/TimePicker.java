/*
 * Sets up a duration picker in the same wheel layout: the date wheels are hidden, an hour wheel
 * offers 0 to 4 and a minute wheel 0 to 59, starting at 0 h 10 min. Every change to either wheel
 * sends the total minutes, raised to at least 10, to the registered listener in a Bundle under
 * "modelTime". initWheels must run before any change or getSelectedMinutes call.
 */
package mlnx.com.zenberen.dateview.wheelview;

import android.os.Bundle;
import android.view.View;

import mlnx.com.zenberen.R;
import mlnx.com.zenberen.widget.dateview.wheelview.NumericWheelAdapter;
import mlnx.com.zenberen.widget.dateview.wheelview.OnWheelChangedListener;
import mlnx.com.zenberen.widget.dateview.wheelview.WheelView;
import com.zenberen.base.OnFragmentInteractionListener;

public class TimePicker implements OnWheelChangedListener {

    private View view;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    public int textSize;

    private OnFragmentInteractionListener listener;

    public TimePicker(View view){
        this.view = view;
        setView(view);
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void initWheels(){

        yearWheel = (WheelView) view.findViewById(R.id.year);
        monthWheel = (WheelView) view.findViewById(R.id.month);
        dayWheel = (WheelView) view.findViewById(R.id.day);

        yearWheel.setVisibility(View.GONE);
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);

        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.min);

        // Hours 0 to 4 cap the total at 4*60+59 = 299 minutes.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 4));
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(0);
        hourWheel.addChangingListener(this);

        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCyclic(true);
        minuteWheel.setLabel("分");
        minuteWheel.setCurrentItem(10);
        minuteWheel.addChangingListener(this);

        // 根据 textSize 计算选择器字体的大小
        int textSize = this.textSize/100;
            // textSize/100 in integer division, times 3 for the font and times 1 for the offset;
            // 1000 gives 30 and 10.
            hourWheel.textSize = textSize * 3;
            minuteWheel.textSize = textSize * 3;

        hourWheel.textOffset = textSize * 1;
        minuteWheel.textOffset = textSize * 1;

    }

    public void setListener(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

    // 返回所选总分钟数，最少为 10 分钟
    public int getSelectedMinutes(){

        // A choice under 10 minutes in hour 0 is raised to 10, so 0 h 5 min gives 10, while 2 h 30
        // min gives 150.
        if(hourWheel.getCurrentItem()==0&&minuteWheel.getCurrentItem()<10){
            return 10;
        }else{
            return hourWheel.getCurrentItem()*60 + minuteWheel.getCurrentItem();
        }

    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Without a listener the change has no effect.
        if(listener!=null){
            Bundle b = new Bundle();
            b.putInt("modelTime",getSelectedMinutes());
            listener.onFragmentInteraction(b);
        }
    }
}
