/*
 * Binder that fills the security-check activity's twelve view fields, six icons and six row
 * layouts, from an inflated view tree and nulls them all in unbind(). The activity's check chain
 * dereferences these fields from animation callbacks, so they must stay bound while the chain
 * runs. A binder can be unbound only once.
 */
package com.ralmedex.mg.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.text.StringDecoder;

import butterknife.Unbinder;

import com.ralmedex.mg.R;

import butterknife.internal.Utils;

public class SecurityCheckActivity_ViewBinding implements Unbinder {
    public SecurityCheckActivity target;

    /**
     * Holds the activity so unbind() can later clear the same fields it filled here.
     */
    public SecurityCheckActivity_ViewBinding(SecurityCheckActivity target, View source) {
        this.target = target;

        // Each lookup fails when its id is missing or is not the expected view type, so the layout
        // must contain all twelve views.
        target.fake = Utils.findRequiredViewAsType(source, R.id.fake, StringDecoder.decode(""), ImageView.class);
        target.fishing = Utils.findRequiredViewAsType(source, R.id.fishing, StringDecoder.decode(""), ImageView.class);
        target.dns = Utils.findRequiredViewAsType(source, R.id.dns, StringDecoder.decode(""), ImageView.class);
        target.encrypt = Utils.findRequiredViewAsType(source, R.id.encrypt, StringDecoder.decode(""), ImageView.class);
        target.arp = Utils.findRequiredViewAsType(source, R.id.arp, StringDecoder.decode(""), ImageView.class);
        target.ssl = Utils.findRequiredViewAsType(source, R.id.ssl, StringDecoder.decode(""), ImageView.class);
        target.fakeLayout = Utils.findRequiredViewAsType(source, R.id.fake_layout, StringDecoder.decode(""), LinearLayout.class);
        target.fishingLayout = Utils.findRequiredViewAsType(source, R.id.fishing_layout, StringDecoder.decode(""), LinearLayout.class);
        target.dnsLayout = Utils.findRequiredViewAsType(source, R.id.dns_layout, StringDecoder.decode(""), LinearLayout.class);
        target.encryptLayout = Utils.findRequiredViewAsType(source, R.id.encrypt_layout, StringDecoder.decode(""), LinearLayout.class);
        target.arpLayout = Utils.findRequiredViewAsType(source, R.id.arp_layout, StringDecoder.decode(""), LinearLayout.class);
        target.sslLayout = Utils.findRequiredViewAsType(source, R.id.ssl_layout, StringDecoder.decode(""), LinearLayout.class);
    }

    @Override
    public void unbind() {
        SecurityCheckActivity target = this.target;
        // A second unbind() finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException();
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no references
        // to the view tree after unbinding.
        target.fake = null;
        target.fishing = null;
        target.dns = null;
        target.encrypt = null;
        target.arp = null;
        target.ssl = null;
        target.fakeLayout = null;
        target.fishingLayout = null;
        target.dnsLayout = null;
        target.encryptLayout = null;
        target.arpLayout = null;
        target.sslLayout = null;
    }
}
