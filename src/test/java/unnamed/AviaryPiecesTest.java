/*
 * Exercises callback classes in this package that link Aviary widgets: the purchase listener, the
 * download-status observer, a pack holder's price listener, the tilt-shift easing callback, the
 * vibration handler and the swing-in list adapter. Each is built directly and called by hand under
 * Robolectric. Results are read from the dialog's last purchase, from Robolectric's toasts, from
 * the lines collected in log, and from the widget, view or vibrator each callback changes. When
 * the dialog's context is null, the purchase and download callbacks write only log lines and
 * change nothing else.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.os.Message;
import android.os.Vibrator;
import android.util.Pair;
import android.view.View;
import android.widget.ArrayAdapter;

import com.aviary.android.feather.cds.billing.util.IabResult;
import com.aviary.android.feather.cds.billing.util.Purchase;
import com.aviary.android.feather.widget.IAPBuyButton;
import com.aviary.android.feather.widget.IAPDialogList;
import com.aviary.android.feather.widget.IAPDialogMain;
import com.aviary.android.feather.widget.IAPDialogMain.PackOptionWithPrice;
import com.aviary.android.feather.widget.ImageViewTiltiShiftTouch;
import com.aviary.android.feather.widget.ImageViewTiltiShiftTouch.WaveManager;
import com.aviary.android.feather.widget.VibrationHelper;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The Aviary pieces: purchase results, download status, pack prices, the tilt-shift wave,
 * vibration and the swing-in rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AviaryPiecesTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test instance for each test, so every test starts with a dialog whose
	 * last purchase is null.
	 */
	private final IAPDialogMain dialog = new IAPDialogMain(context);
	/**
	 * The assertions check this list's size and content, so it is emptied before each test.
	 */
	private final List<String> log = IAPDialogMain.a.getLines();

	@Before
	public void clearLog() {
		log.clear();
	}

	private void finish(int response, Purchase purchase) {
		// Fixed pack 9 and ids; the result message is "Declined " plus the response, so response 6
		// gives the toast text "Declined 6".
		new PurchaseFinishedListener(dialog, 9, "sku", "order", "payload", "title")
				.onIabPurchaseFinished(new IabResult(response, "Declined " + response), purchase);
	}

	private String last() {
		// The most recent log line; throws if nothing was logged.
		return log.get(log.size() - 1);
	}

	@Test
	public void failedPurchaseToastsItsMessageExceptResponse1005() {
		finish(6, new Purchase("sku", "order"));
		assertEquals("Declined 6", ShadowToast.getTextOfLatestToast());
		assertEquals("info: purchase finished: packId=9, sku=sku, orderId=order, title=title, payload=payload, success=false", last());
		finish(-1005, null);
		assertEquals(1, ShadowToast.shownToastCount());
		// Each finish call writes two lines, a raw "log:" line and then the "info:" summary, so
		// two calls give 4.
		assertEquals(4, log.size());
		assertEquals("info: purchase finished: packId=9, sku=sku, orderId=order, title=title, payload=payload, success=false", last());
		assertNull(dialog.getLastPurchase());
	}

	@Test
	public void successfulPurchaseIsHandedOn() {
		Purchase purchase = new Purchase("sku", "order");
		// Response 0 counts as success: the very same Purchase object reaches the dialog, no toast
		// is shown, and the summary ends success=true.
		finish(0, purchase);
		assertSame(purchase, dialog.getLastPurchase());
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals("info: purchase finished: packId=9, sku=sku, orderId=order, title=title, payload=payload, success=true", last());
	}

	@Test
	public void withoutContextThereIsNothingButTheLog() {
		// Clearing View's mContext by reflection makes every callback see a null context, so each
		// finish call logs its result followed by "context is null", and the observer logs only
		// its entry line.
		ReflectionHelpers.setField(View.class, dialog, "mContext", null);
		finish(0, new Purchase("sku", "order"));
		finish(6, null);
		new DownloadStatusObserver(dialog, null).onChange(false);
		assertNull(dialog.getLastPurchase());
		assertEquals(0, ShadowToast.shownToastCount());
		assertArrayEquals(new Object[] { "log: Purchase finished: IabResult: Declined 0 (response 0), purchase: Purchase(sku=sku, orderId=order)",
				"error: context is null", "log: Purchase finished: IabResult: Declined 6 (response 6), purchase: null",
				"error: context is null", "info: ** downloadStatusObserver::onChange **" }, log.toArray());
	}

	@Test
	public void downloadStatusChangeReachesTheDialog() {
		// With a context, onChange also reaches the dialog, which logs a second, download-status
		// line.
		new DownloadStatusObserver(dialog, null).onChange(true);
		assertArrayEquals(new Object[] { "info: ** downloadStatusObserver::onChange **", "info: download status changed: null" },
				log.toArray());
	}

	@Test
	public void priceListenerDropsAResultForAnotherPack() {
		// The listener reads buyButton and packId from the holder, so both are set by hand before
		// it runs.
		PackItemHolder holder = new PackItemHolder(new PackAdapter());
		holder.buyButton = new IAPBuyButton(context);
		holder.packId = 5;
		PackOptionWithPrice option = new PackOptionWithPrice("pro", "$1");
		// A result for pack 6 is ignored because the holder's packId is 5; the matching result for
		// 5 sets both the option and the pack id on the button.
		holder.priceListener.onFutureDone(() -> Pair.create(6L, option));
		assertNull(holder.buyButton.getPackOption());
		holder.priceListener.onFutureDone(() -> Pair.create(5L, option));
		assertSame(option, holder.buyButton.getPackOption());
		assertEquals(5, holder.buyButton.getPackId());
	}

	@Test
	public void tiltShiftCallbackMovesTheWaveOnlyWhileTheViewAllowsIt() {
		ImageViewTiltiShiftTouch view = new ImageViewTiltiShiftTouch(context);
		WaveManager wave = ImageViewTiltiShiftTouch.b(view).waveManager;
		TiltShiftEasingCallback callback = new TiltShiftEasingCallback(view);
		// While the view draws the wave, starting the easing sets the wave's alpha to 1 and each
		// value change sets its radius to that value, here 25.
		callback.onEasingStarted(10);
		assertEquals(1f, wave.getAlpha(), 0);
		callback.onEasingValueChanged(25, 300);
		assertEquals(25f, wave.getRadius(), 0);

		// With wave drawing off, start, change and finish all leave the wave as it was: radius 25,
		// alpha 1.
		view.setDrawWave(false);
		callback.onEasingStarted(10);
		callback.onEasingValueChanged(40, 300);
		callback.onEasingFinished(40);
		assertEquals(25f, wave.getRadius(), 0);
		assertEquals(1f, wave.getAlpha(), 0);

		view.setDrawWave(true);
		// Finishing with drawing back on resets both the radius and the alpha to 0.
		callback.onEasingFinished(40);
		assertEquals(0f, wave.getRadius(), 0);
		assertEquals(0f, wave.getAlpha(), 0);
	}

	@Test
	public void message101VibratesForArg1() {
		new VibrationHelper(context);
		Vibrator vibrator = context.getSystemService(Vibrator.class);
		VibrationHandler handler = new VibrationHandler();
		// Message 100 leaves the vibrator idle, while 101 vibrates for arg1 milliseconds, here
		// 250.
		handler.handleMessage(Message.obtain(handler, 100, 50, 0));
		assertFalse(shadowOf(vibrator).isVibrating());
		handler.handleMessage(Message.obtain(handler, 101, 250, 0));
		assertEquals(250, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void swingInAnimatorStartsEachRowOneViewHeightLower() {
		View row = new View(context);
		row.layout(0, 0, 40, 120);
		// The wrapped adapter is empty; getAnimator needs only the row view.
		IapListSwingAdapter adapter = new IapListSwingAdapter(new IAPDialogList(context),
				new ArrayAdapter<String>(context, 0));
		ObjectAnimator animator = (ObjectAnimator) adapter.getAnimator(null, row);
		// The row is laid out 120 high, so the animator moves translationY from 120 at time 0 down
		// to 0 at the end of its duration.
		animator.setCurrentPlayTime(0);
		assertEquals(120f, row.getTranslationY(), 0);
		animator.setCurrentPlayTime(animator.getDuration());
		assertEquals(0f, row.getTranslationY(), 0);
	}
}
