/*
 * Shows a list of apps to pick from, in one of two modes chosen by the "intent_start_type" extra.
 * Mode 201, the default, preselects component names passed in the intent and returns the picks
 * through setResult. Mode 202, started by startSelector, loads a widget's stored app list and
 * holds back entries at or past the height limit. It preselects the rest, and on save it combines
 * the kept entries, new picks placed into free positions, and the held-back entries, then stores
 * them and sends a broadcast.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.prilezo.s10launcher.s10plus.R;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.prilezo.s10launcher.s10plus.s10lite.customwidget.freestyle.util.FreeStyleWidgetStore;

import java.util.ArrayList;
import java.util.Collections;

public class AppsSelectActivity extends Activity 
{
	private SimpleAllAppsView appsView;
	private Button cancelButton;
	private Button okButton;
	/**
	 * Defaults match the intent defaults read in onCreate; only mode 201 overwrites selectType and
	 * folderId, and returnSelection sends them back as received.
	 */
	private int selectType = -100;
	private long folderId = -1;
	int startType;
	private int widgetId;
	/**
	 * Position where placement of newly picked apps starts; alphaComparatorSort advances it and
	 * wraps it to 0 at selectHeightLimit.
	 */
	private int clickPosition;
	private String broadcastAction;
	/**
	 * Stored entries below selectHeightLimit, preselected in the view; stays null unless mode 202
	 * loads a list.
	 */
	private ArrayList<FreeStyleAppInfo> widgetApps = null;
	/**
	 * Stored entries at or beyond selectHeightLimit; they are not shown as selected but are
	 * appended again on save.
	 */
	private ArrayList<FreeStyleAppInfo> hiddenApps = new ArrayList<FreeStyleAppInfo>();
	private int selectHeightLimit;

	public AppsSelectActivity()
	{
	}

	/**
	 * The current list goes to the caller through FreeStyleWidgetStore, not the intent, using the
	 * same true flag that onCreate loads with.
	 */
	public static void startSelector(Context context, int pWidgetId, int onClickPosition, String pBroadcastAction, ArrayList<FreeStyleAppInfo> selectedApps,int MaxLimit)
	{
		Intent localIntent = new Intent(context, AppsSelectActivity.class);
		localIntent.putExtra("intent_start_type", 202);
		localIntent.putExtra("intent_widget_id", pWidgetId);
		localIntent.putExtra("intent_widget_broadcast_receiver_action", pBroadcastAction);
		localIntent.putExtra("intent_widget_onclick_position", onClickPosition);
		localIntent.putExtra("intent_widget_select_hight_limit", MaxLimit);
		FreeStyleWidgetStore.saveApps(context, pWidgetId, selectedApps, true);
		context.startActivity(localIntent);
	}
	
	// Re-adds apps placed beyond the height limit unless the selection already contains them
	private void addMissingHiddenApps(ArrayList<FreeStyleAppInfo> selectedApps)
	{
		boolean exist = true;
		if (hiddenApps.size() > 0) {
			for (FreeStyleAppInfo hippenAppsInfo : hiddenApps) {
				for (FreeStyleAppInfo selectedAppsInfo : selectedApps) {
					// Matching is by flattened component name, so an app held back at position 12
					// and also picked at position 0 ends up once, at 0.
					if (TextUtils.equals(hippenAppsInfo.getComponentName().flattenToString(), selectedAppsInfo.getComponentName().flattenToString())) {
						exist = false;
						break;
					}
				}
				if (exist) {
					selectedApps.add(hippenAppsInfo);
				}
				exist = true;
			}
		}
	}
	
	// Puts the newly selected apps, sorted, into the next free positions starting at the clicked one
	private void alphaComparatorSort(ArrayList<ComponentName> selectedAppsComponentName,ArrayList<FreeStyleAppInfo> selectedApps) {
		// Walks a shallow copy of the model's full app list, so new picks come out in model order
		// before sorting, and picks missing from the model are skipped.
		ArrayList<AppInfo> allAppList = (ArrayList<AppInfo>) appsView.model.allAppsList.data.clone();
		ArrayList<AppInfo> tempList = new ArrayList<AppInfo>();
		for (AppInfo appsInfo : allAppList) {
			for (ComponentName component : selectedAppsComponentName) {
				if (appsInfo.componentName.equals(component)) {
					tempList.add(appsInfo);
					break;
				}
			}
		}
		Collections.sort(tempList, LauncherModel.getAppNameComparator());
		int matchPosition = 0;
		int nextAvaiPosition = 0;
		boolean available = true;
		for (AppInfo appsInfo : tempList) {
			// Each app probes positions from clickPosition, wrapping at selectHeightLimit, and
			// takes the first one no entry in selectedApps holds, including entries added for
			// earlier apps. matchPosition counts probes and carries over from the previous app, so
			// once it reaches selectHeightLimit the remaining apps are not added. Example with
			// limit 4, clickPosition 2, position 2 taken and picks B, C: B skips 2 and lands on 3,
			// clickPosition wraps to 0, then C lands on 0.
			matchPosition = nextAvaiPosition;
			while (matchPosition < selectHeightLimit) {
				for (FreeStyleAppInfo selectedAppsInfo : selectedApps) {
					if (selectedAppsInfo.getPosition() == clickPosition) {
						available = false;
						break;
					}
				}
				if (available) {
					selectedApps.add(new FreeStyleAppInfo(clickPosition, appsInfo.componentName));
					clickPosition++;
					if (clickPosition > selectHeightLimit -1) {
						clickPosition = 0;
					}
					nextAvaiPosition = matchPosition +1;
					break;
				}
				available = true;
				clickPosition++;
				if (clickPosition > selectHeightLimit -1) {
					clickPosition = 0;
				}
				matchPosition++;
			}
		}
	}

	protected final void saveSelection()
	{
		// The view's current picks; entries matched below are removed from this list.
		ArrayList<ComponentName> selectedAppsComponentName = appsView.getSelectedComponents();

		ArrayList<ComponentName> temp = new ArrayList<ComponentName>();
		ArrayList<FreeStyleAppInfo> selectedApps = new ArrayList<FreeStyleAppInfo>();
		// Keeps stored entries that are still picked, with their old positions; stored entries the
		// user deselected are left out.
		for (FreeStyleAppInfo selectedAppsIfno : widgetApps) {
			for (ComponentName componentName : selectedAppsComponentName) {
				if (selectedAppsIfno.getComponentName().equals(componentName)) {
					selectedApps.add(selectedAppsIfno);
					temp.add(componentName);
					break;
				}
			}
		}
		
		// After this, only apps with no stored position remain, and those get free positions.
		for (ComponentName componentName : temp) {
			selectedAppsComponentName.remove(componentName);
		}
		
		alphaComparatorSort(selectedAppsComponentName, selectedApps);
		
		// Held-back entries keep positions at or beyond the limit, so they cannot collide with
		// positions assigned above.
		addMissingHiddenApps(selectedApps);

		Intent result = new Intent();
		// The save flag depends on the action: false for widget changes, true for setting changes.
		// With any other action nothing is saved and the broadcast carries no action.
		if(TextUtils.equals(broadcastAction, "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE")){
			FreeStyleWidgetStore.saveApps(this, widgetId, selectedApps, false);
			result.setAction("com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE");
		}
		else if(TextUtils.equals(broadcastAction, "com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE")){
			FreeStyleWidgetStore.saveApps(this, widgetId, selectedApps, true);
			result.setAction("com.prilezo.s10launcher.s10plus.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE");
		}

		result.putExtra("intent_widget_id", widgetId);
		sendBroadcast(result);
		finish();
	}
	
	protected final void returnSelection()
	{
		// Hands the picks back to the caller together with selectType and folderId as received.
		ArrayList<ComponentName> localArrayList = appsView.getSelectedComponents();
		Intent localIntent = new Intent();
		localIntent.putParcelableArrayListExtra("apps", localArrayList);
		localIntent.putExtra("appSelType", selectType);
		localIntent.putExtra("appDrawerFolderId", folderId);
		setResult(RESULT_OK, localIntent);
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_selected_activity);
		appsView = (SimpleAllAppsView)findViewById(R.id.apps_content);
		Intent localIntent = getIntent();
		// A missing start type falls back to 201.
		startType = localIntent.getIntExtra("intent_start_type", 201);
		switch (startType) {
		case 201:
			ArrayList<ComponentName> selectedApps = localIntent.getParcelableArrayListExtra("apps");
			selectType = localIntent.getIntExtra("appSelType", -100);
			folderId = localIntent.getLongExtra("appDrawerFolderId", -1);
			if (selectedApps != null)
			{
				for (int index = 0; index < selectedApps.size(); index++)
				{
					ComponentName app = selectedApps.get(index);
					appsView.selectedApps.add(app);
				}
			}
			appsView.setSelectType(selectType);
			break;
		case 202:
			widgetId = localIntent.getIntExtra("intent_widget_id", -1);
			clickPosition = localIntent.getIntExtra("intent_widget_onclick_position", 0);
			broadcastAction = localIntent.getStringExtra("intent_widget_broadcast_receiver_action");
			// Reads the list that startSelector stored under the same widget id and flag.
			widgetApps = FreeStyleWidgetStore.loadApps(this, widgetId, true);
			if (widgetApps != null) {
				selectHeightLimit = localIntent.getIntExtra("intent_widget_select_hight_limit", 1000);
				appsView.heightLimit = selectHeightLimit;
				hiddenApps.clear();
				for (FreeStyleAppInfo selectedAppInfo : widgetApps) {
					// Above limit minus one means at or past the limit: with limit 8, positions 8
					// and up are held back.
					if (selectedAppInfo.getPosition() > selectHeightLimit - 1) {
						hiddenApps.add(selectedAppInfo);
					}
				}
				// Removal runs in a second loop because removing from widgetApps while iterating
				// it with for-each would throw ConcurrentModificationException.
				for (FreeStyleAppInfo hiddenApp : hiddenApps) {
					widgetApps.remove(hiddenApp);
				}
				for (FreeStyleAppInfo selectedAppInfo : widgetApps) {
					appsView.selectedApps.add(selectedAppInfo.getComponentName());
				}
			}
			// selectType is still -100 here, since this mode reads no appSelType extra.
			appsView.setSelectType(selectType);
			break;
		default:
			break;
		}
		
		// Buttons are wired for every start type, including ones that set nothing up above.
		okButton = (Button)findViewById(R.id.button_ok);
		okButton.setOnClickListener(new OkClickListener(this));
		cancelButton = (Button)findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
