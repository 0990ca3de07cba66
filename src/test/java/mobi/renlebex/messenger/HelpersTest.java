/*
 * Checks the date, size and duration formatters, message equality, the preferences behind the
 * DataManager singleton and emoticon spans, all under Robolectric. Before each test the default
 * locale is pinned to US and the singleton's static instance is cleared. The after hook puts both
 * back, so the expected strings stay stable and every getInstance call reads the preferences
 * afresh.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import mobi.renlebex.messenger.activity.emoji.EmojiDialogAdapter;
import mobi.renlebex.messenger.db.DataManager;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.util.Util;

/**
 * The helpers the app rests on: Util, Message, DataManager and EmojiDialogAdapter.getSmiledText.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * The Robolectric application; its default shared preferences are the store that the
	 * DataManager test seeds and reads back.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private Locale locale;

	@Before
	public void fixLocale() {
		// Kept so restoreLocale can put back whatever default the runner had.
		locale = Locale.getDefault();
		// Pins the default locale so the expected strings do not change with the machine running
		// the tests.
		Locale.setDefault(Locale.US);
		// Clearing the cached singleton forces the next getInstance to build a DataManager for
		// this test's application instead of reusing one from an earlier test.
		ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
		// Cleared again so no later test sees a DataManager tied to this application.
		ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
	}

	/**
	 * Sets only the fields the equality and sender tests look at; the recipient is fixed, so two
	 * calls with equal arguments give equal messages.
	 */
	private static Message message(String from, String id, long time) {
		Message m = new Message();
		m.setForUserName("bob");
		m.setFromUserName(from);
		m.setMessageId(id);
		m.setMessageTimeStamp(time);
		return m;
	}

	@Test
	public void dateStringsAndParsing() {
		Date date = new GregorianCalendar(2014, Calendar.MARCH, 5, 7, 8, 9).getTime();
		// 07:08:09 on 5 March 2014 in the stored pattern: the date, a colon, then hours, minutes
		// and seconds with no separators.
		assertEquals("2014-03-05:070809", Util.dateToString(date));
		// Another locale gives the same text, as the pattern is made of digits only.
		assertEquals("2014-03-05:070809", Util.dateToString(date, Locale.GERMANY));
		// A null date yields null rather than throwing, even with a null locale.
		assertNull(Util.dateToString(null, null));
		// Parsing reverses dateToString; text that does not fit the pattern returns null instead
		// of throwing.
		assertEquals(date, Util.stringToDate("2014-03-05:070809"));
		assertNull(Util.stringToDate("5 March 2014"));
		assertEquals("2014-03-05 07:08:09", Util.getFormattedDate(date));
		assertEquals("2014-03-05", Util.getFormattedBirthDate(date));
		assertEquals("20140305", Util.getFormattedDateForDirectoryName(date));
	}

	@Test
	public void sizes() {
		// Below 1024 the count stays in bytes, and each further factor of 1024 moves up one unit
		// with two decimals: 1536 = 1.5 × 1024, 1572864 = 1.5 × 1024², 5 << 29 = 2.5 × 1024³.
		assertEquals("500.00 bytes", Util.size(500));
		assertEquals("1.50 KB", Util.size(1536));
		assertEquals("1.50 MB", Util.size(1572864));
		assertEquals("2.50 GB", Util.size(5L << 29));
	}

	@Test
	public void timeStrings() {
		// 90061000 ms is 25 h 1 min 1 s; this formatter shows 01 hours, wrapping past a day, while
		// the audio duration below keeps all 25 hours.
		assertEquals("01:01:01", Util.getTimeFromMillis(90061000));
		// The duration is registered for this one path only, so the other path has no duration
		// metadata.
		ShadowMediaMetadataRetriever.addMetadata("/voice.3gp", MediaMetadataRetriever.METADATA_KEY_DURATION, "90061000");
		assertEquals("25:01:01", Util.getAudioLengthDurationString("/voice.3gp"));
		// A file without duration metadata gives zeros instead of failing.
		assertEquals("00:00:00", Util.getAudioLengthDurationString("/none.3gp"));
	}

	@Test
	public void messageIdIsTheThirdPartOfTheSender() {
		// The id is the part after the second '#' of the sender; with fewer parts, or with no
		// message at all, the result is the empty string.
		assertEquals("c", Util.getMessageId(message("a#b#c", null, 0)));
		assertEquals("", Util.getMessageId(message("a#b", null, 0)));
		assertEquals("", Util.getMessageId(null));
	}

	@Test
	public void yesterdayAndTodayLabels() {
		// Starts at 12:30:15 today, then moves back one and two calendar days. Only today and the
		// day before get a word; older dates fall back to the full formatted date.
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 30);
		noon.set(Calendar.SECOND, 15);
		assertEquals("Today 12:30:15", Util.formatToYesterdayOrToday(noon.getTime()));
		noon.add(Calendar.DATE, -1);
		assertEquals("Yesterday 12:30:15", Util.formatToYesterdayOrToday(noon.getTime()));
		noon.add(Calendar.DATE, -1);
		assertEquals(Util.getFormattedDate(noon.getTime()), Util.formatToYesterdayOrToday(noon.getTime()));
	}

	@Test
	public void messageEqualityIsRecipientSenderIdAndTime() {
		// Equality rests on recipient, sender, message id and time stamp; text, status and
		// encryption are ignored, and the equal pair must also share a hash code.
		Message a = message("ann", "m1", 42);
		Message b = message("ann", "m1", 42);
		b.setMessage("other text");
		b.setStatus(3);
		b.setEncrypted(true);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertNotEquals(a, message("ann", "m1", 43));
		assertNotEquals(a, message("ann", "m2", 42));
		// A null sender differs from a set one, yet two messages with all four fields null are
		// equal.
		assertNotEquals(a, message(null, "m1", 42));
		assertEquals(message(null, null, 0), message(null, null, 0));
	}

	@Test
	public void onlyFromUserNameIsTheSenderBeforeTheFirstHash() {
		// The sender name is everything before the first '#', the whole name when there is none,
		// and null when the sender is null.
		assertEquals("alice", message("alice#team#7", null, 0).getOnlyFromUserName());
		assertEquals("bob", message("bob", null, 0).getOnlyFromUserName());
		assertNull(message(null, null, 0).getOnlyFromUserName());
	}

	@Test
	public void dataManagerStoresItsFieldsAndClearsThem() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The preferences are seeded before the first getInstance, so the singleton must load them
		// when it is built.
		prefs.edit().putString("PREF_BLACKHOLE_USER_NAME", "ann").putInt("PREF_APP_VERSION", 3)
				.putBoolean("PREF_BLACKHOLE_USER_EMAIL_CONFIRMED", true).commit();
		DataManager data = DataManager.getInstance(context);
		assertEquals("ann", data.getUserName());
		assertEquals(3, data.getAppVersion());
		assertTrue(data.isEmailConfirmed());
		data.setUserSecret("s3cret");
		data.setEmail("ann@example.com");
		// Dropping the singleton makes the next getInstance read back what the setters wrote,
		// proving they reached the preferences and not only the object's fields.
		ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
		data = DataManager.getInstance(context);
		assertEquals("s3cret", data.getUserSecret());
		assertEquals("ann@example.com", data.getEmail());

		// clearAllPreferences empties both the object's fields and the stored keys; an unset app
		// version reads as Integer.MIN_VALUE.
		data.clearAllPreferences();
		assertNull(data.getUserName());
		assertNull(data.getUserSecret());
		assertFalse(data.isEmailConfirmed());
		assertEquals(Integer.MIN_VALUE, data.getAppVersion());
		assertFalse(prefs.contains("PREF_BLACKHOLE_USER_NAME"));
		assertFalse(prefs.contains("PREF_BLACKHOLE_USER_SECRET"));
		// Reading with a default of true proves the flag was removed or stored as false.
		assertFalse(prefs.getBoolean("PREF_BLACKHOLE_USER_EMAIL_CONFIRMED", true));
	}

	@Test
	public void smiledTextHasAnImageSpanOverEachEmoticon() {
		TextView line = new TextView(context);
		// The text holds two emoticons, and each must get an ImageSpan sized to the TextView's
		// line height and aligned to the bottom.
		Spannable text = EmojiDialogAdapter.getSmiledText(context, "hi :) so </3", line);
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		String covered = "";
		for (ImageSpan span : spans) {
			covered += text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " ";
			assertEquals(DynamicDrawableSpan.ALIGN_BOTTOM, span.getVerticalAlignment());
			assertEquals(line.getLineHeight(), span.getDrawable().getBounds().height());
		}
		// getSpans does not fix the order of the spans, so either order of the two covered texts
		// is accepted.
		assertTrue(covered.equals(":) </3 ") || covered.equals("</3 :) "));
		// Feeding the already-spanned text back with no TextView still leaves two spans over its
		// 12 characters, so the spans are not doubled.
		assertEquals(2, EmojiDialogAdapter.getSmiledText(context, text, null).getSpans(0, 12, ImageSpan.class).length);
		// Text without emoticons gets no spans.
		assertEquals(0, EmojiDialogAdapter.getSmiledText(context, "plain text", line).getSpans(0, 10, ImageSpan.class).length);
	}
}
