/*
 * Static helpers shared across the app. They turn dates into strings and back, build the folders
 * where media is stored, format durations and byte sizes, and make random names. The recording
 * path helpers combine getDirectory, getCurrentDate, getCurrentDateTime and randomString to place
 * files in a folder for each day. Each formatting call makes a new SimpleDateFormat, so no
 * formatter state is shared between threads.
 */
package mobi.renlebex.messenger.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import mobi.renlebex.messenger.model.Message;

@SuppressLint("SimpleDateFormat")
public class Util {
	public static final String TAG = "Util";

	/**
	 * The server base comes from the "messenger.url" system property when it is set, so a run can
	 * point the app at a server on this machine.
	 */
	public static String getURL(String request) {
		// Callers pass paths that begin with "/", because the request is appended to the base as
		// is.
		return System.getProperty("messenger.url", "https://api.chatservice.example") + request;
	}
	

	/**
	 * The sender name must split on "#" into exactly three parts, and the third is returned:
	 * "a#b#c" gives "c". A null message or any other number of parts gives "".
	 */
	public static String getMessageId(Message message) {
		if (message != null) {
			if (message.getFromUserName().split("#").length == 3) {
				return message.getFromUserName().split("#")[2];
			}
		}
		return "";
	}

	/**
	 * A time of 13:05:09 is written as "...:130509", with a colon between the date and the packed
	 * time; stringToDate reads this same form back.
	 */
	public static String dateToString(Date date) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd:HHmmss");
		return formater.format(date);
	}

	/**
	 * This is the timestamp form the rest clients put in signed requests.
	 */
	public static String getFormattedDate(Date date) {
		return (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", date);
	}
	
	public static String getFormattedBirthDate(Date date) {
		return (String) DateFormat.format("yyyy-MM-dd", date);
	}

	public static String getFormattedDateForDirectoryName(Date date) {
		return (String) DateFormat.format("yyyyMMdd", date);
	}

	/**
	 * Counts whole years, as for an age: the difference in years drops by one when last's month
	 * and day come before first's. With month 5, day 10 against month 5, day 9, a difference of 30
	 * becomes 29.
	 */
	public static int getDiffYears(Calendar first, Calendar last) {
		int diff = last.get(Calendar.YEAR) - first.get(Calendar.YEAR);
		if (first.get(Calendar.MONTH) > last.get(Calendar.MONTH) || (first.get(Calendar.MONTH) == last.get(Calendar.MONTH))
				&& (first.get(Calendar.DATE) > last.get(Calendar.DATE))) {
			diff--;
		}
		return diff;
	}

	public static Calendar getCalendar(Date date) {
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.setTime(date);
		return cal;
	}

	/**
	 * A null date gives null, and a null locale falls back to the default locale.
	 */
	public static String dateToString(Date date, Locale locale) {
		if (date == null)
			return null;
		SimpleDateFormat formater;
		if (locale == null) {
			formater = new SimpleDateFormat("yyyy-MM-dd:HHmmss");
		} else {
			formater = new SimpleDateFormat("yyyy-MM-dd:HHmmss", locale);
		}

		return formater.format(date);
	}

	/**
	 * Returns null instead of throwing when the input does not fit the dateToString pattern.
	 */
	public static Date stringToDate(String input) {
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd:HHmmss");
		try {
			return formater.parse(input);
		} catch (ParseException e) {
			return null;
		}

	}

	/**
	 * Draws from 35 characters, the capital letters and the digits 1 to 9 (no 0), with a new
	 * Random on each call. A length of 0 gives "".
	 */
	public static String randomString(int length) {
		Random rand = new Random();
		char[] charArray = new char[length];
		String candidate = "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456789";

		for (int x = 0; x < length; x++) {
			charArray[x] = candidate.charAt(rand.nextInt(candidate.length()));
		}

		return new String(charArray);
	}

	/**
	 * 
	 * @param context
	 *            of activity
	 * @param type
	 *            0) default 1) for finding photos 2) for finding audio 3) for finding
	 *            video
	 * @return absolute path of the directory, created if missing
	 */
	public static String getDirectory(Context context, int type) {
		File baseDir = null;
		// Uses external storage when it is mounted and the app's internal files folder otherwise.
		boolean isSDPresent = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = context.getFilesDir();
		}
		String directory = "ChatApp/";
		switch (type) {
		case 1:
			directory += "photos";// image folder
			break;
		case 2:
			directory += "audio";// audio folder
			break;
		case 3:
			directory += "video";// video folder
			break;
		// Type 0, or any unknown type, maps to the ChatApp base folder itself.
		case 0:
		default:
			break;
		}
		File fileDir = new File(baseDir, directory);
		if (!fileDir.exists())
			fileDir.mkdirs();

		return fileDir.getAbsolutePath();
	}

	/**
	 * Deletes file whose path is passed
	 */
	public static boolean deleteFile(String filePath) {
		boolean isDeleted = false;
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
			isDeleted = true;
		}
		return isDeleted;
	}

	/**
	 * @param context
	 * @param type
	 *            directory type as used by getDirectory
	 * @param fileExtension
	 *            appended to the generated file name
	 * @return path of a new file inside the current date's subdirectory
	 */
	public static String getRandomRecordingFileNameWithExtension(Context context, int type, String fileExtension) {
		// The result looks like <typeDir>/yyyy-MM-dd/yyyyMMdd_HHmmss_XXXXXXXXXX plus the
		// extension. The extension is appended as given, so it must include its dot, e.g. ".mp4".
		// Only the folders are created, not the file.
		String dir = getDirectory(context, type);

		dir += "/" + getCurrentDate();
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}

		dir += "/" + getCurrentDateTime() + "_" + randomString(10) + fileExtension;

		return dir;
	}

	/**
	 * Returns the path of the given file name inside the current date's subdirectory.
	 */
	public static String getRecordingFileNameWithGivenName(Context context, int type, String fileName) {
		// Same folder for the day as above, but the caller's name is used unchanged, so an
		// existing file of that name would be reused.
		String dir = getDirectory(context, type);

		dir += "/" + getCurrentDate();
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}

		dir += "/" + fileName;

		return dir;
	}

	public static String getCurrentDateTime() {
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date now = new Date();
		return sdfDate.format(now);
	}

	public static String getCurrentDate() {
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date();
		return sdfDate.format(now);
	}

	/**
	 * @param audioPath
	 * @return duration in milliseconds, or -1 if it could not be retrieved
	 */
	public static long getAudioLength(String audioPath) {
		// -1 stands for an unknown duration: any failure is swallowed, and release runs in
		// finally.
		long duration = -1;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(audioPath);
			String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (durationStr != null) {
				duration = Long.parseLong(durationStr);
			}
		} catch (Exception e) {

		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
		return duration;
	}

	public static String getAudioLengthDurationString(String audioPath) {
		long duration = getAudioLength(audioPath);
		if (duration == -1) {
			return "00:00:00";
		} else {
			// 3725000 ms is 3725 s, which gives 1 h, 2 min and 5 s, or "01:02:05". Hours are not
			// wrapped at 24 here.
			int hours = (int) (duration / 1000 / 3600);
			int minutes = (int) (duration / 1000 / 60 % 60);
			int seconds = (int) (duration / 1000 % 60);
			String hoursStr = hours < 10 ? "0" + hours : "" + hours;
			String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
			String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
			return hoursStr + ":" + minutesStr + ":" + secondsStr;
		}
	}

	/**
	 * Uses binary units: 1536 gives k = 1.5 and so "1.50 KB". Sizes under 1024 are shown in bytes.
	 * The decimal mark follows the default locale.
	 */
	public static String size(long size) {
		String hrSize = "";
		double k = size / 1024.0;
		double m = (k / 1024.0);
		double g = (m / 1024.0);
		DecimalFormat dec = new DecimalFormat("0.00");
		if (size < 1024)
			hrSize = dec.format(size).concat(" bytes");
		else if (g > 1)
			hrSize = dec.format(g).concat(" GB");
		else if (m > 1)
			hrSize = dec.format(m).concat(" MB");
		else if (k > 1)
			hrSize = dec.format(k).concat(" KB");
		else
			hrSize = "";
		return hrSize;
	}

	/**
	 * reurns date string which will be after given time from current time
	 * 
	 * @param afterTime
	 *            in millisecond
	 * @return date in string format
	 */
	public static String getStartAfterTime(long afterTime) {
		Calendar calendar = Calendar.getInstance();
		// The cast binds before the division, so the milliseconds are made an int and then cut to
		// whole seconds: 1500 ms adds 1 second.
		calendar.add(Calendar.SECOND, (int) afterTime / 1000);
		return dateToString(calendar.getTime());
	}

	public static String getTimeFromMillis(long milliSeconds) {

		// Hours wrap at 24, so 90000000 ms (25 h) gives "01:00:00".
		int seconds = (int) (milliSeconds / 1000) % 60;
		int minutes = (int) ((milliSeconds / (1000 * 60)) % 60);
		int hours = (int) ((milliSeconds / (1000 * 60 * 60)) % 24);
		// %02d pads with zeros on the left, as in 03:21:46
		return String.format("%02d:%02d:%02d", hours, minutes, seconds);

	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	public static void showToast(Context context, String msg) {
		Toast tst = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		tst.setGravity(Gravity.TOP, 0, 0);
		tst.show();
	}

	/**
	 * Null or empty input is rejected before the pattern is tried.
	 */
	public final static boolean isValidEmail(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Compares the year and the day of year with today and then with yesterday. Yesterday is found
	 * by subtracting a day, so the check also works across a new year. Older dates use the full
	 * getFormattedDate form.
	 */
	public static String formatToYesterdayOrToday(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Calendar today = Calendar.getInstance();

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);

		java.text.DateFormat timeFormatter = new SimpleDateFormat("kk:mm:ss");

		if (cal.get(Calendar.YEAR) == (today.get(Calendar.YEAR))
				&& cal.get(Calendar.DAY_OF_YEAR) == (today.get(Calendar.DAY_OF_YEAR))) {
			return "Today " + timeFormatter.format(date);
		}
		if (cal.get(Calendar.YEAR) == (yesterday.get(Calendar.YEAR))
				&& cal.get(Calendar.DAY_OF_YEAR) == (yesterday.get(Calendar.DAY_OF_YEAR))) {
			return "Yesterday " + timeFormatter.format(date);
		} else {
			return Util.getFormattedDate(date);
		}
	}

	/**
	 * File.length gives 0 for a missing file, so that case yields "0.00 bytes".
	 */
	public static String getFileSize(File file) {
		return Util.size(file.length());
	}
}
