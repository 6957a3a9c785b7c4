package com.ralmedex.mg.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.text.StringDecoder;

import butterknife.Unbinder;

import com.ralmedex.mg.R;

import k.b.c;

public class SecurityCheckActivity_ViewBinding implements Unbinder {
    public SecurityCheckActivity target;

    public SecurityCheckActivity_ViewBinding(SecurityCheckActivity target, View source) {
        this.target = target;

        target.fake = c.d(source, R.id.fake, StringDecoder.decode(""), ImageView.class);
        target.fishing = c.d(source, R.id.fishing, StringDecoder.decode(""), ImageView.class);
        target.dns = c.d(source, R.id.dns, StringDecoder.decode(""), ImageView.class);
        target.encrypt = c.d(source, R.id.encrypt, StringDecoder.decode(""), ImageView.class);
        target.arp = c.d(source, R.id.arp, StringDecoder.decode(""), ImageView.class);
        target.ssl = c.d(source, R.id.ssl, StringDecoder.decode(""), ImageView.class);
        target.fakeLayout = c.d(source, R.id.fake_layout, StringDecoder.decode(""), LinearLayout.class);
        target.fishingLayout = c.d(source, R.id.fishing_layout, StringDecoder.decode(""), LinearLayout.class);
        target.dnsLayout = c.d(source, R.id.dns_layout, StringDecoder.decode(""), LinearLayout.class);
        target.encryptLayout = c.d(source, R.id.encrypt_layout, StringDecoder.decode(""), LinearLayout.class);
        target.arpLayout = c.d(source, R.id.arp_layout, StringDecoder.decode(""), LinearLayout.class);
        target.sslLayout = c.d(source, R.id.ssl_layout, StringDecoder.decode(""), LinearLayout.class);
    }

    @Override
    public void unbind() {
        SecurityCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException();
        this.target = null;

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
