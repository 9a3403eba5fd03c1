package com.dalsaria.adsdklibrary;

import android.view.ViewGroup;

/** Stand-in for the ad SDK's obfuscated pause and VIP ad: an AdController under the obfuscated names. */
public class a_2 extends AdController {

    public void a(ViewGroup container) {
        setContainer(container);
    }

    public void a(b_2 listener) {
        setAdEventListener(listener);
    }

    public void a() {
        start();
    }

    public void b() {
        stop();
    }

    public boolean c() {
        return isShowing();
    }
}
