/*
 * Tests an applet that steps through fourteen GIF frames per orbital, driving it the way a browser
 * would. Each test starts from a freshly initialised and started applet, then fires AWT events
 * straight at its controls and checks the fields those events change. Frame checks compare image
 * identity, relying on the default toolkit returning its cached Image for a repeated URL, so the
 * applet must load frames through that same toolkit.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/* Gives the applet what its host gives it: a document base holding the frames and a context that loads images */
class AnimatorTest {

	URL base;
	Animator applet;

	@BeforeEach
	void startAsTheHostDoes() throws Exception {
		base = new File("src/main/web/").toURI().toURL();
		// Only getImage is answered; every other context call returns null.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(null, new Class<?>[] {AppletContext.class},
				(proxy, method, args) -> method.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL) args[0]) : null);
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
				(proxy, method, args) -> switch (method.getName()) {
					case "getDocumentBase" -> base;
					case "getAppletContext" -> context;
					default -> null;
				});
		applet = new Animator();
		// The stub goes in before init and start so the base and context are reachable when they
		// run.
		applet.setStub(stub);
		applet.init();
		applet.start();
	}

	void assertFrames(String type) throws Exception {
		// Frames are numbered zero to thirteen, for example 2pz0.gif up to 2pz13.gif.
		for (int i = 0; i < 14; i++) {
			assertSame(Toolkit.getDefaultToolkit().getImage(new URL(base, type + i + ".gif")), applet.images[i], type + i);
		}
	}

	@Test
	void startAddsTheControlsAndLoadsThe1sFrames() throws Exception {
		assertSame(applet.slider, applet.getComponent(0));
		assertSame(applet.button, applet.getComponent(1));
		assertSame(applet.orbital, applet.getComponent(2));
		assertEquals(5, applet.orbital.getItemCount());
		assertEquals("2p z", applet.orbital.getItem(4));
		assertFalse(applet.orbital.getIgnoreRepaint(), "the host's X11 choice draws itself only on paint events");
		assertFrames("1s");
		assertEquals(597, applet.height);
	}

	void choose(String item) {
		applet.orbital.select(item);
		// A programmatic select fires no listener, so the item event is dispatched by hand.
		applet.orbital.dispatchEvent(new ItemEvent(applet.orbital, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	@Test
	void choosingAnOrbitalLoadsItsFramesAndHeight() throws Exception {
		choose("2p z");
		assertFrames("2pz");
		assertEquals(507, applet.height);
		choose("2p x");
		assertFrames("2px");
		assertEquals(558, applet.height);
		choose("1s");
		assertFrames("1s");
		assertEquals(597, applet.height);
	}

	@Test
	void movingTheSliderShowsThatFrame() {
		applet.slider.setValue(5);
		applet.slider.dispatchEvent(new AdjustmentEvent(applet.slider, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 5));
		assertEquals(5, applet.currentFrame);
	}

	@Test
	void runPlaysEveryFrameWithTheButtonOff() throws Exception {
		long started = System.currentTimeMillis();
		applet.button.dispatchEvent(new ActionEvent(applet.button, ActionEvent.ACTION_PERFORMED, "Run"));
		// Gives the run time to begin and disable the button.
		Thread.sleep(150);
		assertFalse(applet.button.isEnabled());
		// Polls every 50 ms, for at most ten seconds, until the run re-enables the button.
		for (int waited = 0; !applet.button.isEnabled() && waited < 10000; waited += 50) {
			Thread.sleep(50);
		}
		assertTrue(applet.button.isEnabled());
		// Thirteen steps from frame 0 to 13 at no less than 300 ms each take at least 3900 ms.
		assertTrue(System.currentTimeMillis() - started >= 13 * 300);
		assertEquals(13, applet.slider.getValue());
		assertEquals(13, applet.currentFrame);
	}
}
