/*
 * Static helpers shared by the app's screens. They parse and reformat date strings (mostly
 * "dd-MMM-yyyy" in the English locale), compare dates, build menu, destination and weather-icon
 * data from resources, validate input, show keyboard, dialog and toast UI, and build HTTP header
 * maps with a timestamp-keyed token and a request signature. All state is static: a DataStore plus
 * a current Sector and a Sector list. Every caller in the process reads and writes the same values
 * through the setters and getters. Most parsing helpers catch ParseException, print the stack
 * trace and fall back to the input string, false, 0 or a fixed value instead of throwing.
 */
package mivevan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.np.shreeairlines.ActivityFragmentContainer;
import com.np.shreeairlines.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class AppUtils {

	/**
	 * Single shared instance handed out by getStore; it is public, so callers may also reach it
	 * directly.
	 */
	public static DataStore store = new DataStore();
	/**
	 * Current Sector shared by the whole process; it stays null until setSession is called.
	 */
	public static Sector session;

	/**
	 * List stored by setSessionList and returned by getSessionList; it is null until set.
	 */
	public static ArrayList<Sector> sessionList;

	/**
	 * Returns the trimmed text after the first '-' of a stored preference, e.g. "AB - Cde" gives
	 * "Cde". With no dash, indexOf gives -1, so the substring starts at 0 and the whole value
	 * comes back trimmed.
	 */
	public static String getValueAfterDash(Activity context, String key) {
		final String value = PrefManager.getInstance(context).getString(key);
		return value.substring(value.indexOf("-") + 1).trim();
	}

	/**
	 * Returns the trimmed text before the first '-'. A value with no dash makes substring(0, -1)
	 * throw StringIndexOutOfBoundsException.
	 */
	public static String getValueBeforeDash(Activity context, String key) {
		final String value = PrefManager.getInstance(context).getString(key);
		return value.substring(0, value.indexOf("-")).trim();
	}

	/**
	 * Builds the drawer entries in display order: six entries always, and eight when logged in,
	 * with the account entry placed after flight status and logout placed last.
	 */
	public static ArrayList<MenuEntry> getMenuItems(boolean loggedIn) {
		
		ArrayList<MenuEntry> menuItems = new ArrayList<MenuEntry>();
		
		menuItems.add(new MenuEntry(R.string.book_mountain_flight, R.drawable.about));
		menuItems.add(new MenuEntry(R.string.flight_status, R.drawable.status));
		if (loggedIn) {
			menuItems.add(new MenuEntry(R.string.my_account, R.drawable.account));
		}
		menuItems.add(new MenuEntry(R.string.my_bookings, R.drawable.booking));
		menuItems.add(new MenuEntry(R.string.our_destinations, R.drawable.destination));
		menuItems.add(new MenuEntry(R.string.about_us, R.drawable.about));
		menuItems.add(new MenuEntry(R.string.contact_us, R.drawable.contact));
		if (loggedIn) {
			menuItems.add(new MenuEntry(R.string.logout, R.drawable.logout));
		}
		
		return menuItems;
	}

	public static String formatDayMonth(Date date) {

		// The constructor pattern is replaced at once by applyPattern, so the output has the form
		// weekday, day without a leading zero, short month, e.g. "Tue, 5 Mar".
		final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		formatter.applyPattern("EEE, d MMM");
		return formatter.format(date);
	}

	/**
	 * Parses dateStr with the caller's pattern and returns a default-time-zone Calendar set to
	 * that instant. A parse failure is only printed and leaves fdate null before setTime is
	 * called.
	 */
	public static Calendar parseCalendar(String dateStr, String format) {

		final SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
		Date fdate = null;
		try {
			fdate = formatter.parse(dateStr);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		final Calendar c = Calendar.getInstance();
		c.setTime(fdate);
		return c;
	}

	/**
	 * Converts "EEE, dd MMM yyyy" input to "dd-MMM-yyyy" and upper-cases the result, so the month
	 * abbreviation "Mar" becomes "MAR". On any exception the input comes back unchanged.
	 */
	public static String reformatFlightDate(String dateStr) {
		try {
			final SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH);
			final Date fDate = formatter.parse(dateStr);
			final SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
			return df2.format(fDate).toUpperCase();

		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * Turns "dd-MMM-yyyy" input into "EEE, d MMM", dropping the year and the leading zero of the
	 * day. Input that does not parse is returned as given.
	 */
	public static String formatShortDate(String dateStr) {
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		Date fdate;
		try {
			fdate = formatter.parse(dateStr);
			final SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
			fmt.applyPattern("EEE, d MMM");
			return fmt.format(fdate);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	public static DataStore getStore() {
		return store;
	}

	/**
	 * Maps a weather icon keyword to a drawable. Both null and unknown keywords fall back to
	 * clear_day, so the result is always a valid resource id.
	 */
	public static int getWeatherIcon(String icon) {

		if (icon == null) {
			return R.drawable.clear_day;
		}

		switch (icon) {
			case "clear-day":
				return R.drawable.clear_day;
			case "clear-night":
				return R.drawable.clear_night;
			case "rain":
				return R.drawable.rain;
			case "snow":
				return R.drawable.snow;
			case "sleet":
				return R.drawable.sleet;
			case "wind":
				return R.drawable.wind;
			case "fog":
				return R.drawable.fog;
			case "cloudy":
				return R.drawable.cloudy;
			case "partly-cloudy-day":
				return R.drawable.partly_cloudy_day;
			case "partly-cloudy-night":
				return R.drawable.partly_cloudy_night;
			case "hail":
				return R.drawable.hail;
			case "thunderstorm":
				return R.drawable.thunderstorm;
			case "tornado":
				return R.drawable.tornado;
			default:
				return R.drawable.clear_day;
		}

	}

	/**
	 * The window token comes from the focused view, so nothing happens when no view has focus.
	 */
	public static void hideKeyboard(Activity context) {
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (context.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
		}

	}

	/**
	 * Skips the focus check. When no view has focus, getCurrentFocus() returns null, the resulting
	 * NullPointerException is caught and printed, and the call has no effect.
	 */
	public static void hideKeyboardSafely(Activity context) {

		try {
			final InputMethodManager imm = (InputMethodManager)
					context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Strict comparison at day precision: the same day gives false, and a string that fails to
	 * parse also gives false.
	 */
	public static boolean isBeforeDate(String dateStr1, String dateStr2) {
		final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

		try {
			final Date date1 = sdf.parse(dateStr1);
			final Date date2 = sdf.parse(dateStr2);

			System.out.println("date1 : " + sdf.format(date1));
			System.out.println("date2 : " + sdf.format(date2));

			if (date1.compareTo(date2) > 0) {
				System.out.println("Date1 is after Date2");
				return false;
			}
			if (date1.compareTo(date2) < 0) {
				System.out.println("Date1 is before Date2");
				return true;
			}
			if (date1.compareTo(date2) == 0) {
				System.out.println("Date1 is equal to Date2");
				return false;
			}

		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Inclusive version of isBeforeDate: the same day gives true. Parse failure still gives false.
	 */
	public static boolean isBeforeOrEqualDate(String dateStr1, String dateStr2) {
		final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

		try {
			final Date date1 = sdf.parse(dateStr1);
			final Date date2 = sdf.parse(dateStr2);

			System.out.println("date1 : " + sdf.format(date1));
			System.out.println("date2 : " + sdf.format(date2));

			if (date1.compareTo(date2) > 0) {
				System.out.println("Date1 is after Date2");
				return false;
			}
			if (date1.compareTo(date2) < 0) {
				System.out.println("Date1 is before Date2");
				return true;
			}
			if (date1.compareTo(date2) == 0) {
				System.out.println("Date1 is equal to Date2");
				return true;
			}

		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when startDate is a later day than endDate. Equal days and unparseable input give
	 * false.
	 */
	public static boolean isAfterDate(String startDate, String endDate) {

		try {
			final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
			final Date date1 = sdf.parse(startDate);
			final SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
			final Date date2 = sdf1.parse(endDate);
			System.out.println(date1);
			System.out.println(date2);
			if (date1.compareTo(date2) > 0) {
				System.out.println("start is after end");
			}
			return date1.compareTo(date2) > 0;

		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when an active network exists and reports itself connected. Having no active
	 * network counts as offline.
	 */
	public static boolean isNetworkConnected(Activity ctx) {
		final ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();

	}

	/**
	 * Null is rejected up front. Anything else must match Android's Patterns.EMAIL_ADDRESS as a
	 * whole string, not as a substring.
	 */
	public static boolean isValidEmail(String email) {
		if (email == null) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidPassword(String pass) {
		final Pattern pattern;
		final Matcher matcher;

		// Lookaheads require at least one digit, one lowercase letter, one uppercase letter and
		// one of @#$%^&+=. The string may contain no whitespace and must be 8 to 16 characters
		// long, e.g. "Abcdef1@" passes and "abcdef1@" fails.
		final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,16}$";

		pattern = Pattern.compile(PASSWORD_PATTERN);
		matcher = pattern.matcher(pass);

		return matcher.matches();
	}

	/**
	 * Parses a full English month name and returns it 1-based, so "January" gives 1. A name that
	 * does not parse returns the initial value 10.
	 */
	public static int getMonthNumber(String month) {
		int monthNumber = 10;
		try {
			final Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(month);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			monthNumber = cal.get(Calendar.MONTH);
			monthNumber++;
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return monthNumber;
	}

	public static String formatAmount(String amt) {
		final double amount = Double.parseDouble(amt);
		// Adds grouping separators and at most two decimals with no trailing zeros: "1234567.5"
		// gives "1,234,567.5" and "1000" gives "1,000". The symbols follow the default locale, and
		// non-numeric input throws NumberFormatException from parseDouble.
		return new DecimalFormat("###,###,###.##").format(amount);
	}

	/**
	 * Work starts on a new thread only when called from the main thread. From any other thread the
	 * runnable runs synchronously, so the caller blocks until it finishes.
	 */
	public static void runInBackground(Runnable runnable) {

		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(runnable).start();
		} else {
			runnable.run();
		}

	}

	/**
	 * Enlarges the characters at index 5 and 6 (the span end is exclusive) by 1.4x and colors them
	 * red. The text needs at least 7 characters or setSpan throws.
	 */
	public static SpannableString highlightMiddleText(Activity context, String text) {
		final SpannableString wordToSpan = new SpannableString(text);
		wordToSpan.setSpan(new RelativeSizeSpan(1.4f), 5, 7, 0);
		wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 5, 7, 0);
		return wordToSpan;
	}

	/**
	 * Highlights the first two characters and the two characters ending one before the first 'C'.
	 * For example, with 'C' at index 10 the span is 7–9, covering characters 7 and 8. A 'C'
	 * earlier than index 3, or no 'C' at all, gives an invalid span.
	 */
	public static SpannableString highlightRouteText(Activity context, String text) {
		final SpannableString wordToSpan = new SpannableString(text);
		wordToSpan.setSpan(new RelativeSizeSpan(1.4f), 0, 2, 0);
		wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 0, 2, 0);

		wordToSpan.setSpan(new RelativeSizeSpan(1.4f), text.indexOf("C") - 3, text.indexOf("C") - 1, 0);
		wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)),
				text.indexOf("C") - 3, text.indexOf("C") - 1, 0);

		return wordToSpan;
	}

	/**
	 * Highlights characters 9–10 and 16–17, so the text must be at least 18 characters long.
	 */
	public static SpannableString highlightDateText(Activity context, String text) {
		final SpannableString wordToSpan = new SpannableString(text);
		wordToSpan.setSpan(new RelativeSizeSpan(1.4f), 9, 11, 0);
		wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 9, 11, 0);

		wordToSpan.setSpan(new RelativeSizeSpan(1.4f), 16, 18, 0);
		wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_text)), 16, 18, 0);

		return wordToSpan;
	}

	@SuppressWarnings("unchecked")
    public static void attachTextWatcher(EditText edt) {
        // Each call registers another watcher built around the same field, so repeated calls on
        // one EditText stack listeners.
        edt.addTextChangedListener(new FieldTextWatcher(edt));
    }

	public static void setSession(Sector s) {
		session = s;
	}

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through getSessionList.
	 */
	public static void setSessionList(ArrayList<Sector> sessionList) {
		AppUtils.sessionList = sessionList;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void applyStatusBarStyle(Activity activity) {

		// Applies only on API 21 and up, and does nothing on older versions. It makes the status
		// bar transparent and sets the gradient as the window background, so the gradient shows
		// behind the status bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			final Window window = activity.getWindow();
			final Drawable background = activity.getResources().getDrawable(R.drawable.gradient_toolbar);

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
			window.setBackgroundDrawable(background);
		}
	}

	/**
	 * Upper-cases the first letter after the start or after any whitespace and leaves every other
	 * character as it is, without lower-casing. For example, "1st place" becomes "1St Place"
	 * because the digit neither counts as a letter nor resets the flag. Null and empty input are
	 * returned unchanged.
	 */
	public static String capitalizeWords(String str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}

		final char[] arr = str.toCharArray();
		boolean capitalizeNext = true;

		final StringBuilder phrase = new StringBuilder();
		for (final char c : arr) {
			if (capitalizeNext && Character.isLetter(c)) {
				phrase.append(Character.toUpperCase(c));
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase.append(c);
		}

		return phrase.toString();
	}

	public static void openPdf(Activity activity, File path) {
		try {
			final PackageManager packageManager = activity.getPackageManager();
			final Intent testIntent = new Intent(Intent.ACTION_VIEW);
			testIntent.setType("application/pdf");

			packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			final Uri uri = Uri.fromFile(path);
			intent.setDataAndType(uri, "application/pdf");
			activity.startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(activity, "No viewer", Toast.LENGTH_LONG).show();
		}
	}

	public static Sector getSession() {
		return session;
	}

	/**
	 * Returns the date 300 days from now as "yyyy-MM-dd" and logs it under the tag "DEBUG".
	 */
	public static String getFutureDateString() {
		final Calendar now = Calendar.getInstance();
		now.add(Calendar.DATE, 300);
		final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Log.e("DEBUG", "Current Date : " + format2.format(now.getTime()));
		return format2.format(now.getTime());
	}

	/**
	 * Shows a title-less, transparent dialog holding the message from a string resource and
	 * dismisses it after 2000 ms. setCancelable(false) means back presses cannot close it, so only
	 * the timer does. The TimerTask runs on the Timer's own thread, which calls dismiss and
	 * finish; the timer is cancelled there so its thread ends. Any exception while building the
	 * dialog is printed and nothing is shown.
	 */
	public static void showToast(final Activity activity, int msgResId, final boolean finishActivity) {
		try {

			final View toastView = LayoutInflater.from(activity).inflate(R.layout.toast_layout, null);
			final AlertDialog alert = new AlertDialog.Builder(activity).create();
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			alert.setView(toastView);

			final TextView tvToast = (TextView) toastView.findViewById(R.id.tvToast);
			tvToast.setText(activity.getResources().getString(msgResId));

			alert.show();
			alert.setCancelable(false);

			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override

				public void run() {
					alert.dismiss();
					timer.cancel();
					if (finishActivity) {
						activity.finish();
					}
				}
			}, 2000);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as showToast, but takes the message text directly instead of a resource id.
	 */
	public static void showToastMessage(final Activity activity, String msg, final boolean finishActivity) {
		try {

			final View toastView = LayoutInflater.from(activity).inflate(R.layout.toast_layout, null);
			final AlertDialog alert = new AlertDialog.Builder(activity).create();
			alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			alert.setView(toastView);

			final TextView tvToast = (TextView) toastView.findViewById(R.id.tvToast);
			tvToast.setText(msg);

			alert.show();
			alert.setCancelable(false);

			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override

				public void run() {
					alert.dismiss();
					timer.cancel();
					if (finishActivity) {
						activity.finish();
					}
				}
			}, 2000);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Today in "dd-MMM-yyyy", the form that the comparison helpers above parse. Returns null only
	 * if formatting throws.
	 */
	public static String getCurrentDate() {

		Date date = null;

		try {
			final Calendar c = Calendar.getInstance();
			date = c.getTime();

			final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
			return format.format(date);
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}


	/**
	 * General-purpose conversion between two caller-given patterns, both in the English locale. A
	 * parse failure is printed and leaves fdate null before it is formatted.
	 */
	public static String reformatDate(String dateStr, String inFormat, String outFormat) {
		final SimpleDateFormat formatter = new SimpleDateFormat(inFormat, Locale.ENGLISH);
		Date fdate = null;
		try {
			fdate = formatter.parse(dateStr);

		} catch (final ParseException e) {
			e.printStackTrace();
		}

		final SimpleDateFormat df2 = new SimpleDateFormat(outFormat, Locale.ENGLISH);
		return df2.format(fdate);
	}

	/**
	 * Turns "dd-MMM-yyyy" into "d MMM", e.g. "05-Mar-…" becomes "5 Mar". Returns the input on any
	 * exception.
	 */
	public static String toDayMonth(String dateStr) {
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		Date fdate;
		try {
			fdate = formatter.parse(dateStr);
			final SimpleDateFormat fmt = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
			fmt.applyPattern("d MMM");
			return fmt.format(fdate);
		} catch (final ParseException e) {
			e.printStackTrace();
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * Turns "dd-MMM-yyyy" into "EEE, d MMM yyyy". Input that does not parse comes back unchanged.
	 */
	public static String formatDisplayDate(String dateStr) {
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		Date fdate;
		try {
			fdate = formatter.parse(dateStr);
			final SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
			fmt.applyPattern("EEE, d MMM yyyy");
			return fmt.format(fdate);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * Returns six destinations in a fixed order. Each is built from a name, a short text, a long
	 * description and two drawable resources.
	 */
	public static ArrayList<CityInfo> getDestinations() {

		final ArrayList<CityInfo> cityInfoList = new ArrayList<CityInfo>();

		cityInfoList.add(new CityInfo(R.string.montain, R.string.montain_short, R.string.montain_long_des,
				R.drawable.destination_everest, R.drawable.everest));
		cityInfoList.add(new CityInfo(R.string.bhadrapur, R.string.bhadrapur_short, R.string.bhadrapur_long_des,
				R.drawable.destination_bhadrapur, R.drawable.bhadrapur));
		cityInfoList.add(new CityInfo(R.string.bhairahawa, R.string.bhairahawa_short, R.string.bhairahawa_long_des,
				R.drawable.destination_bhairahawa, R.drawable.bhairahawa));
		cityInfoList.add(new CityInfo(R.string.biratnagar, R.string.biratnagar_short, R.string.biratnagar_long_des,
				R.drawable.destination_biratnagar, R.drawable.biratnagar));
		cityInfoList.add(new CityInfo(R.string.dhangadi, R.string.dhangadi_short, R.string.dhangadi_long_des,
				R.drawable.destination_dhangadi, R.drawable.dhangadi));
		cityInfoList.add(new CityInfo(R.string.nepalgung, R.string.nepalgung_short, R.string.nepalgung_long_des,
				R.drawable.destination_nepalgunj, R.drawable.nepalgunj));

		return cityInfoList;
	}

	public static String getDeviceName() {
		final String manufacturer = Build.MANUFACTURER;
		final String model = Build.MODEL;
		// The prefix test is case-sensitive. When the model already starts with the manufacturer,
		// only the model is returned, capitalized. Otherwise the capitalized manufacturer is
		// followed by the model as it is.
		if (model.startsWith(manufacturer)) {
			return capitalizeWords(model);
		} else {
			return capitalizeWords(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns the span between two "HH:mm" times as "HHh MMm", e.g. 09:05 to 10:50 gives "01h
	 * 45m". A parse failure returns the empty string.
	 */
	public static String getDurationText(String dateStart, String dateStop) {

		String data = "";
		try {
			final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

			final Date d1 = format.parse(dateStart);
			final Date d2 = format.parse(dateStop);

			long diff = d2.getTime() - d1.getTime();

			// A negative difference means the stop time is on the next day, so the duration is
			// (24:00 − start) + (stop − 00:00). For example, 23:30 to 01:15 gives 30 + 75 = 105
			// minutes, shown as "01h 45m". Lenient parsing reads "24:00" as the following
			// midnight.
			if (diff < 0) {
				final Date dm1 = format.parse("24:00");
				final Date dm2 = format.parse("00:00");
				diff = dm1.getTime() - d1.getTime() + (d2.getTime() - dm2.getTime());
			}

			final long diffMinutes = diff / (60 * 1000) % 60;
			final long diffHours = diff / (60 * 60 * 1000);
			final long diffInDays = diff / (1000 * 60 * 60 * 24);

			String time = diffHours + "";
			// Pads hours below 10 with a leading zero. The hours are counted after removing whole
			// days, and for two HH:mm inputs the difference is always under 24 hours, so this
			// equals diffHours.
			if ((diff - diffInDays * (1000 * 60 * 60 * 24)) / (60 * 60 * 1000) < 10) {
				final long diffHour = (diff - diffInDays * (1000 * 60 * 60 * 24)) / (60 * 60 * 1000);
				time = "0" + diffHour;
			}

			time = time + "h";

			if (diffMinutes < 10) {
				time = time + " 0" + diffMinutes;
			} else {
				time = time + " " + diffMinutes;

			}

			time = time + "m";

			return time;

		} catch (final Exception e) {
		}

		return data;
	}

	/**
	 * Inflates the fare-policy footer. Its button starts ActivityFragmentContainer with a Bundle
	 * under the extra "bundle" and an int extra "Action" set to 15.
	 */
	public static View createFarePolicyFooter(final Activity activity) {

		final View footer = LayoutInflater.from(activity).inflate(R.layout.footer_fare_policy, null);
		final Button btnFarePolicy = (Button) footer.findViewById(R.id.btnFarePolicy);

		btnFarePolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Bundle bundle = new Bundle();
				bundle.putString("http://usbooking.org/us/UnitedSolutions?wsdl",
						"https://airline.example/fare-policy-mobile.html");
				final Intent intent = new Intent(activity, ActivityFragmentContainer.class);
				intent.putExtra("bundle", bundle);
				intent.putExtra("Action", 15);
				activity.startActivity(intent);
			}
		});

		return footer;
	}


	public static Typeface loadTypeface(Activity act, String path) {
		// The path is relative to the app's assets folder, and createFromAsset throws if the font
		// is missing there.
		return Typeface.createFromAsset(act.getAssets(), path);
	}

	/**
	 * The selectors "1", "2" and "gen" are replaced by fixed "id:secret" pairs. Any other client
	 * must already contain ':', or credentials[1] throws ArrayIndexOutOfBoundsException.
	 */
	public static Map<String, String> createHeaders(String client, Object data, String url, long timeStamp) {
		if (client.equals("1")) {
			client = "USER_CLIENT_ID:USER_CLIENT_SECRET";
		} else if (client.equals("2")) {
			client = "LOCATION_CLIENT_ID:LOCATION_CLIENT_SECRET";
		} else if(client.equals("gen")){
			client = "GENERAL_CLIENT_ID:GENERAL_CLIENT_SECRET";
		}
		String inUrl;
		Log.d("url===", url);

		// Signs only the path segment after "-service/", e.g. ".../booking-service/api/x" gives
		// "api/x". A url without that marker is signed whole.
		String[] urldata = url.split("-service/");

		if (urldata.length > 1)
			inUrl = urldata[1];
		else
			inUrl = url;

		Log.d("inUrl===", inUrl);

		final String[] credentials = client.split(":");


		// The cipher key comes from "M" plus the timestamp, so the encrypted secret differs for
		// each timestamp. The timestamp header and the signature must use this same timeStamp
		// value.
		final String timeStampStr = "M" + timeStamp;
		final Crypto.AesCipher key = CryptoUtils.createCipher(timeStampStr.getBytes());
		final String encryptedSecret = CryptoUtils.encrypt(credentials[1], key);
		final String signedToken = credentials[0] + ":" + timeStampStr + "-" + encryptedSecret;

		// NO_WRAP keeps the Base64 token on one line. The default flag inserts line breaks, which
		// would break the Authorization header value.
		final byte[] bytesEncoded = Base64.encode(signedToken.getBytes(), Base64.NO_WRAP);
		final String token = new String(bytesEncoded);

		final Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Basic " + token);
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "application/json; charset=utf-8");
		System.out.println("Timestamp : " + timeStamp);
		headers.put("timestamp", "" + timeStamp);
		// A null payload is replaced with an EmptyPayload so that logging and signature generation
		// always receive an object.
		if (data == null) {
			data = new EmptyPayload();
		}
		Log.d("obj=== ", data.toString());
		headers.put("signature", SignatureUtil.generateSignature(inUrl, String.valueOf(timeStamp), data));
		return headers;
	}


	/**
	 * Differs from createHeaders in two ways: there is no "gen" mapping, and the signature covers
	 * the full url instead of the segment after "-service/".
	 */
	public static Map<String, String> createHeadersNoGen(String client, Object data, String url, long timeStamp) {
		if (client.equals("1")) {
			client = "USER_CLIENT_ID:USER_CLIENT_SECRET";
		} else if (client.equals("2")) {
			client = "LOCATION_CLIENT_ID:LOCATION_CLIENT_SECRET";
		}

		final String[] credentials = client.split(":");

		final String timeStampStr = "M" + timeStamp;
		final Crypto.AesCipher key = CryptoUtils.createCipher(timeStampStr.getBytes());
		final String encryptedSecret = CryptoUtils.encrypt(credentials[1], key);
		final String signedToken = credentials[0] + ":" + timeStampStr + "-" + encryptedSecret;

		final byte[] bytesEncoded = Base64.encode(signedToken.getBytes(), Base64.NO_WRAP);
		final String token = new String(bytesEncoded);

		final Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Basic " + token);
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "application/json; charset=utf-8");
		System.out.println("Timestamp : " + timeStamp);
		headers.put("timestamp", "" + timeStamp);
		if (data == null) {
			data = new EmptyPayload();
		}
		Log.d("obj=== ", data.toString());
		headers.put("signature", SignatureUtil.generateSignature(url, String.valueOf(timeStamp), data));
		return headers;
	}

	/**
	 * Builds the same headers by the same steps as createHeaders, including the "gen" mapping and
	 * the path after "-service/".
	 */
	public static Map<String, String> createHeadersWithPk(String client, Object data, String url, long timeStamp) {
		if (client.equals("1")) {
			client = "USER_CLIENT_ID:USER_CLIENT_SECRET";
		} else if (client.equals("2")) {
			client = "LOCATION_CLIENT_ID:LOCATION_CLIENT_SECRET";
		}else if(client.equals("gen")){
			client = "GENERAL_CLIENT_ID:GENERAL_CLIENT_SECRET";
		}

		String inUrl;
		Log.d("url===", url);

		String[] urldata = url.split("-service/");

		if (urldata.length > 1)
			inUrl = urldata[1];
		else
			inUrl = url;

		Log.d("inUrl===", inUrl);

		final String[] credentials = client.split(":");

		final String timeStampStr = "M" + timeStamp;
		final Crypto.AesCipher key = CryptoUtils.createCipher(timeStampStr.getBytes());
		final String encryptedSecret = CryptoUtils.encrypt(credentials[1], key);
		final String signedToken = credentials[0] + ":" + timeStampStr + "-" + encryptedSecret;

		final byte[] bytesEncoded = Base64.encode(signedToken.getBytes(), Base64.NO_WRAP);
		final String token = new String(bytesEncoded);

		final Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", "Basic " + token);
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "application/json; charset=utf-8");
		System.out.println("Timestamp : " + timeStamp);
		headers.put("timestamp", "" + timeStamp);
		if (data == null) {
			data = new EmptyPayload();
		}
		Log.d("obj=== ", data.toString());
		headers.put("signature", SignatureUtil.generateSignature(inUrl, String.valueOf(timeStamp), data));
		return headers;
	}

	/**
	 * The headers of createHeadersWithPk. The credential comes as "id:secret" or as a single key
	 * without ':', which then serves as both id and secret.
	 */
	public static Map<String, String> createHeadersWithQk(String client, JSONObject data, String url, long timeStamp) {
		// Because a bare selector such as "1" becomes "1:1" before delegation, it bypasses the
		// "1"/"2"/"gen" mapping in createHeadersWithPk and is used literally as both id and
		// secret.
		if (!client.contains(":")) {
			client = client + ":" + client;
		}
		return createHeadersWithPk(client, data, url, timeStamp);
	}


	// Get IP Address of WiFi

	public static String getWifiIpAddress(Context context) {
		try {
			final WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			final WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			final int ip = wifiInfo.getIpAddress();
			return Formatter.formatIpAddress(ip);

		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True when the two "dd-MMM-yyyy HH:mm" stamps are at least 3,600,000 ms apart, so exactly 60
	 * minutes counts as older. A stamp that fails to parse also gives true, so it is treated as
	 * expired.
	 */
	public static boolean isOlderThanOneHour(String savedTime, String currentTime) {
		try {
			final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
			final long current = formatter.parse(currentTime).getTime();
			final long saved = formatter.parse(savedTime).getTime();
			return current - saved >= 60 * 60 * 1000;

		} catch (final Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Returns midnight of the parsed day in the default time zone as epoch millis, or 0 when
	 * parsing fails.
	 */
	public static long parseDateMillis(String dateStr) {
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		try {
			final Date date = formatter.parse(dateStr);

			return date.getTime();
		} catch (final ParseException e) {
			e.printStackTrace();
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the 0-based month for a full English month name. The failure value is also 0, so a
	 * failure looks the same as January.
	 */
	public static int getMonthIndex(String month) {
		try {
			final Date date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(month);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			return cal.get(Calendar.MONTH);
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Unknown nationalities give "", and both foreigner categories give "US". A null nationality
	 * makes the String switch throw NullPointerException.
	 */
	public static String getCountryCode(String nationality) {
		String countryCode = "";
		switch (nationality) {
			case "Nepalese":
				countryCode = "NP";
				break;
			case "Indian":
				countryCode = "IN";
				break;
			case "Foreigner":
				countryCode = "US";
				break;
			case "Foreigner (Resident)":
				countryCode = "US";
				break;
		}
		return countryCode;
	}

	/**
	 * Uses full month names ("dd-MMMM-yyyy"), unlike the "MMM" helpers above. Calendar.add rolls
	 * over month and year, so the last day of a month becomes the 1st of the next. Input that does
	 * not parse is returned unchanged.
	 */
	public static String getNextDay(String dateStr) {
		try {
			final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
			final Date date = sdf.parse(dateStr);

			final Calendar c = Calendar.getInstance();
			c.setTime(date);

			c.add(Calendar.DAY_OF_MONTH, 1);  // number of days to add
			return new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH).format(c.getTime());
		} catch (final ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * Builds a transparent, non-cancelable loading dialog with a rotating icon and the given
	 * message. It is only built here; the caller must show() it and later dismiss() it.
	 */
	public static Dialog createProgressDialog(Context context, String msg) {
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.setCancelable(false);
		final TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
		tvMsg.setText(msg);
		final ImageView iv = (ImageView) dialog.findViewById(R.id.ivLoader);
		final Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotation);
		iv.setAnimation(rotate);
		rotate.start();
		return dialog;
	}

	/**
	 * Formats in the same "dd-MMM-yyyy" English pattern that the comparison and parsing helpers
	 * expect.
	 */
	public static String formatDate(Date date) {
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
		return formatter.format(date);
	}

	/**
	 * Returns the reference stored by setSessionList, or null if it was never set.
	 */
	public static ArrayList<Sector> getSessionList() {
		return sessionList;
	}
}
