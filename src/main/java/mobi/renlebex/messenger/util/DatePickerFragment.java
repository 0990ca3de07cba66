/*
 * Dialog fragment that shows a date picker opened at the current date. It passes itself to the
 * dialog as the listener that receives the chosen date.
 */
package mobi.renlebex.messenger.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, and DatePickerDialog also expects a zero-based month, so
		// the value is passed on unchanged.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		return new DatePickerDialog(getActivity(), this, year, month, day);

	}

	public void onDateSet(DatePicker view, int year, int month, int day) {

	}

}
