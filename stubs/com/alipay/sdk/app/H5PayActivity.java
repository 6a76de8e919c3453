// Stand-in for Alipay's H5PayActivity (a payment service of another company, not served by Maven
// Central): the web payment screen; it takes no payment and closes at once, unpaid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
