/*
 * Builds rows for the IconListPreference2 dialog from its parallel arrays, using its own row
 * layout. Icons are set as the ImageView's image rather than its background. entryTitles gives the
 * row count, and icons, summaries and tags, when present, are read at the same index. The check
 * mark follows selectedIndex.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

final class ImageIconListAdapter extends BaseAdapter {
    final IconListPreference2 preference;

    ImageIconListAdapter(final IconListPreference2 preference) {
        this.preference = preference;
    }

    private CharSequence getTitle(final int position) {
        return preference.entryTitles[position];
    }

    @Override
    public final int getCount() {
        return preference.entryTitles.length;
    }

    @Override
    public final Object getItem(final int position) {
        return getTitle(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(preference.getContext()).inflate(R.layout.summary_listview_row2, parent, false);
        }

        ImageView icon = convertView.findViewById(R.id.iconId);
        TextView title = convertView.findViewById(R.id.titleId);
        TextView summary = convertView.findViewById(R.id.summaryId);
        CheckedTextView checkbox = convertView.findViewById(R.id.checkboxId);
        ImageView indicator = convertView.findViewById(R.id.list_prime);

        // Without a title view the row is returned as it is, with no other view touched.
        if (title == null) {
            return convertView;
        }

        if (preference.icons == null) {
            icon.setVisibility(View.GONE);
        } else if (preference.icons[position] != null) {
            icon.setImageDrawable(preference.icons[position]);
        } else {
            // A null icon clears the image so a reused row shows no leftover icon. With no icons
            // array at all, the view is hidden.
            icon.setImageDrawable(null);
        }

        title.setText(getTitle(position));


        if (preference.summaries == null) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(preference.summaries[position]);
        }

        // Examples with primeLocked true: showPrimeBadge on with tags {"isPrime", null} gives
        // VISIBLE then INVISIBLE, the blank keeping the titles in line. showPrimeBadge off gives
        // GONE for both rows, and null tags give INVISIBLE for all. When unlocked, the badge is
        // GONE.
        if (!preference.primeLocked) {
            indicator.setVisibility(View.GONE);
        } else if (preference.tags != null) {
            if (preference.tags[position] != null && preference.tags[position].equals("isPrime") && preference.showPrimeBadge) {
                indicator.setVisibility(View.VISIBLE);
            } else if (preference.showPrimeBadge) {
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        checkbox.setChecked(preference.selectedIndex == position);

        return convertView;
    }
}
