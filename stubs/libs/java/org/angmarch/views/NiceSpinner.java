// Stand-in for NiceSpinner (org.angmarch.views), which Maven does not serve: a TextView showing the
// selected item; a tap opens a list of the items, and choosing one shows it and reports it.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {
    private List<String> mItems = new ArrayList<>();
    private OnSpinnerItemSelectedListener mListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showItems());
    }

    public void attachDataSource(List<String> list) {
        mItems = list;
        setText(list.isEmpty() ? "" : list.get(0));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    public Object getItemAtPosition(int position) {
        return mItems.get(position);
    }

    /** Shows the item at index as chosen, without reporting it. */
    public void setSelectedIndex(int index) {
        setText(mItems.get(index));
    }

    /** The chosen row is reported with this spinner as its view. */
    private void showItems() {
        new AlertDialog.Builder(getContext())
                .setItems(mItems.toArray(new String[0]), (dialog, which) -> {
                    setText(mItems.get(which));
                    if (mListener != null) {
                        mListener.onItemSelected(this, this, which, which);
                    }
                })
                .show();
    }
}
