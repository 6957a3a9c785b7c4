package com.ralmedex.mg.activity.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.widgets.progress.WaterView;

import app.text.StringDecoder;

public class BatteryOptimizationActivity_ViewBinding implements Unbinder {
  private BatteryOptimizationActivity target;

  private View view2131361982;

  public BatteryOptimizationActivity_ViewBinding(final BatteryOptimizationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWaterView = Utils.findRequiredViewAsType(source, 2131363239, StringDecoder.decode(""), WaterView.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, 2131362386, StringDecoder.decode(""), 
        ImageView.class);
    target.batteryNum = Utils.findRequiredViewAsType(source, 2131363040, StringDecoder.decode(""), 
        TextView.class);
    target.batteryDes = Utils.findRequiredViewAsType(source, 2131363039, StringDecoder.decode(""), 
        TextView.class);
    target.batteryHealth = Utils.findRequiredViewAsType(source, 2131363072, StringDecoder.decode(""), 
        TextView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, 2131363109, StringDecoder.decode(""), 
        TextView.class);
    target.batteryTemperature = Utils.findRequiredViewAsType(source, 2131363115, StringDecoder.decode(""), 
        TextView.class);
    target.fadsLayout = Utils.findRequiredViewAsType(source, 2131362206, StringDecoder.decode(""), 
        RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131361982, StringDecoder.decode(""));
    view2131361982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View s) {
        target.startOptimization();
      }
    });
  }

  @Override
  public void unbind() {
    final BatteryOptimizationActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      this.target = null;

    target.mWaterView = null;
    target.batteryIcon = null;
    target.batteryNum = null;
    target.batteryDes = null;
    target.batteryHealth = null;
    target.batteryStatus = null;
    target.batteryTemperature = null;
    target.fadsLayout = null;

    view2131361982.setOnClickListener(null);
    view2131361982 = null;
  }
}
