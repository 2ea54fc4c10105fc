package com.prilezo.s10launcher.s10plus.s10lite.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * Rows for IconListPreference2's dialog. The optional arrays icons, summaries and tags are
 * indexed by row, so each one that is set must be at least as long as entryTitles.
 */
final class ImageIconSummaryAdapter extends BaseAdapter {
    final IconListPreference2 preference;
    ImageIconSummaryAdapter(IconListPreference2 iconListPreference) {
        super();
        preference = iconListPreference;
    }

    private CharSequence getEntry(int index) {
        return preference.entryTitles[index];
    }

    public final int getCount() {
        return preference.entryTitles.length;
    }

    public final Object getItem(int position) {
        return getEntry(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(preference.getContext());
            convertView = inflater.inflate( R.layout.summary_listview_row2, parent, false);
        }

        ImageView mIcon = (ImageView) convertView.findViewById(R.id.iconId);
        TextView mTitle = (TextView) convertView.findViewById(R.id.titleId);
        TextView mSummary = (TextView) convertView.findViewById(R.id.summaryId);
        CheckedTextView mCheckbox = (CheckedTextView) convertView.findViewById(R.id.checkboxId);
        ImageView primeContent = (ImageView) convertView.findViewById(R.id.list_prime);


        // A row layout without titleId is returned unbound.
        if (null != mTitle) {
            if (null == preference.icons) { // 没有传icons进来的时候icon隐藏
                mIcon.setVisibility(View.GONE);
            } else if (null != preference.icons[position]) {
                mIcon.setImageDrawable(preference.icons[position]);
            } else {
                mIcon.setImageDrawable(null);
            }
            mTitle.setText(getEntry(position));
            if (null == preference.summaries) { // 没有传summaries进来的时候summary隐藏
                mSummary.setVisibility(TextView.GONE);
            } else {
                mSummary.setVisibility(TextView.VISIBLE);
                mSummary.setText(preference.summaries[position]);
            }
           
            // Prime badge: GONE unless primeLocked. If tags is null it is INVISIBLE, which keeps
            // its space. It is VISIBLE only on an "isPrime" row with showPrimeBadge. Other rows are
            // INVISIBLE with the badge on and GONE with it off.
            if (preference.primeLocked) {
            	 if (preference.tags !=null) {
                     if (preference.tags[position] != null && preference.tags[position].equals("isPrime")  && preference.showPrimeBadge) {
                     	primeContent.setVisibility(View.VISIBLE);
                     }else {
                     	if(preference.showPrimeBadge){
                     		primeContent.setVisibility(View.INVISIBLE);
                     	}else {
                     		primeContent.setVisibility(View.GONE);
                     	}
                     }
            	}else {
            		primeContent.setVisibility(View.INVISIBLE);
            	}
			}else {
				primeContent.setVisibility(View.GONE);
			}
            // A selectedIndex outside 0..count-1, such as -1, leaves every row unchecked.
            mCheckbox.setChecked(preference.selectedIndex == position);
        }

        return  convertView;
    }
}
