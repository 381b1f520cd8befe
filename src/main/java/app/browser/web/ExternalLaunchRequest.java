package app.browser.web;

import android.content.Intent;

public final class ExternalLaunchRequest {
    public final RocketWebViewClient client;

    public final Intent intent;

    public ExternalLaunchRequest(RocketWebViewClient rocketWebViewClient, Intent intent) {
        this.client = rocketWebViewClient;
        this.intent = intent;
    }
}
