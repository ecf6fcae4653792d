/*
 * Launcher rather than check: it starts the stub server, points both AppConfig URLs at it and
 * shows the splash. It then builds the screen the splash starts and pumps the main looper for
 * about two seconds. Finally it prints that screen's class and title, stops the server and asserts
 * nothing.
 */
package com.selrevik.forsell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selrevik.forsell.utils.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/**
 * Starts the program: the stub API server, then LoadingActivity under Robolectric (the host),
 * which goes on to the login screen. Run with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		// RequestSender reads these static fields on every send, so they must be set before any
		// activity starts.
		AppConfig.serverUrl = server.baseUrl();
		AppConfig.uploadUrl = server.uploadUrl();
		System.out.println("stub server: " + server.baseUrl());
		Activity splash = Robolectric.setupActivity(LoadingActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The next screen's class is read by name from the started intent's component, then
		// created with that same intent.
		Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// 200 passes of a 10 ms sleep and a looper idle give background requests about two seconds
		// and run the replies they post to the main thread.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("screen: " + login.getClass().getSimpleName() + " \"" + ((TextView) login.findViewById(R.id.title)).getText() + "\"");
		server.stop();
	}
}
