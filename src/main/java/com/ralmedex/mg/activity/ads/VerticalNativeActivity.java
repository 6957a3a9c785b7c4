/*
 * Full-screen, title-less screen that shows a layout with a tinted close button. The static start
 * method launches it from any context, and tapping the close button finishes it.
 */
package com.ralmedex.mg.activity.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ralmedex.mg.R;

public class VerticalNativeActivity extends Activity {

  public RelativeLayout rootLayout;
  public AppCompatImageView closeButton;

  public static void start(Context context){
    Intent intent = new Intent(context, VerticalNativeActivity.class);
    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen. Without it,
    // startActivity from such a context throws.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_vertical_native);
    rootLayout = findViewById(R.id.root);
    closeButton = findViewById(R.id.close_button);
    closeButton.setColorFilter(ContextCompat.getColor(this,R.color.name));
    closeButton.setOnClickListener(this::onCloseClick);
  }

  /**
   * Bound as a method reference in onCreate; the clicked view is ignored.
   */
  private void onCloseClick(View view) {
    finish();
  }

}
