/*
 * Binds the battery optimization screen's views. The constructor looks up each required view in
 * the source by id, casts it to the expected type and stores it in the target activity's fields.
 * It then wires the open-now button to startOptimization through a debounced click listener.
 * unbind reverses this by clearing the fields and the listener, and it works once per binding
 * because a second call finds the target already cleared and throws.
 */
package com.ralmedex.mg.activity.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.widgets.progress.WaterView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class BatteryOptimizationActivity_ViewBinding implements Unbinder {
  private BatteryOptimizationActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it; the other views need no handle
   * here because they live in the target's fields.
   */
  private View openNowView;

  public BatteryOptimizationActivity_ViewBinding(final BatteryOptimizationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the source or the view has another
    // type, so the layout must contain every id bound here with matching classes.
    target.mWaterView = Utils.findRequiredViewAsType(source, R.id.water_view, StringDecoder.decode(""), WaterView.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, R.id.battery_status_icon, StringDecoder.decode(""), 
        ImageView.class);
    target.batteryNum = Utils.findRequiredViewAsType(source, R.id.battery_num, StringDecoder.decode(""), 
        TextView.class);
    target.batteryDes = Utils.findRequiredViewAsType(source, R.id.battery_des, StringDecoder.decode(""), 
        TextView.class);
    target.batteryHealth = Utils.findRequiredViewAsType(source, R.id.battery_health, StringDecoder.decode(""), 
        TextView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, StringDecoder.decode(""), 
        TextView.class);
    target.batteryTemperature = Utils.findRequiredViewAsType(source, R.id.battery_temperature, StringDecoder.decode(""), 
        TextView.class);
    target.fadsLayout = Utils.findRequiredViewAsType(source, R.id.fads_layout, StringDecoder.decode(""), 
        RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.open_now, StringDecoder.decode(""));
    openNowView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so rapid taps do not
    // start optimization several times.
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
    // A null target means unbind has already run, and a repeat call is treated as an error rather
    // than ignored.
    if(target == null) {
      throw new IllegalStateException(StringDecoder.decode(""));
    }
      // Cleared before the fields, so any later unbind call stops at the check above.
      this.target = null;

    target.mWaterView = null;
    target.batteryIcon = null;
    target.batteryNum = null;
    target.batteryDes = null;
    target.batteryHealth = null;
    target.batteryStatus = null;
    target.batteryTemperature = null;
    target.fadsLayout = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    openNowView.setOnClickListener(null);
    openNowView = null;
  }
}
