/*
 * This activity lists the apps that can receive a shared text or audio item, one entry per
 * package, sorted by display name. It queries the package manager with one send intent for each of
 * two MIME types and merges the results into allTargets, where audio entries win over text
 * entries. The list then goes to an adapter, and a click listener is attached; both receive this
 * activity. The public lists are the state that those helpers can reach.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChooserItemClickListener;
import unnamed.ChooserListAdapter;

public class ChooserActivity extends Activity{
	private ChooserListAdapter adapter = null;
	public List allTargets;
	public List textTargets;
	public List audioTargets;
	
	private AdapterView.OnItemClickListener itemClickListener = new ChooserItemClickListener(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.chooseractivity);
        
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        
        intent.setType("text/plain");
        // Intent matching uses action, category and data type, not extras, so these placeholder
        // extras do not change which activities are found.
        intent.putExtra(Intent.EXTRA_SUBJECT, "SUBJECT");
        intent.putExtra(Intent.EXTRA_TEXT, "TEXT: http://www.google.com");
         
        PackageManager packageManager = getPackageManager();
        textTargets = packageManager.queryIntentActivities(intent, 0);
        
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "SUBJECT");
        intent.putExtra(Intent.EXTRA_TEXT, "TEXT: http://www.google.com");
        
        audioTargets = packageManager.queryIntentActivities(intent, 0);
        
        allTargets = new ArrayList();
        // Audio targets go in first, so a package offering both audio and text keeps only its
        // audio entry.
        allTargets.addAll(audioTargets);
        
        // Add text targets whose package is not listed yet
        for(int i = 0; i < textTargets.size(); i++){
        	boolean add = true;
        	
        	// For example, an app that accepts only text is added, while a player that accepts
        	// both is skipped because its package is already listed.
        	for(int j = 0; j < allTargets.size(); j++){
        		if(((ResolveInfo)allTargets.get(j)).activityInfo.packageName.equals(((ResolveInfo)textTargets.get(i)).activityInfo.packageName)){
        			add = false;
        		}
        	}
        	
        	if(add){
        		allTargets.add(textTargets.get(i));
        	}
        }
        
        // Targets are sorted by the label each app shows, loaded through the package manager.
        Collections.sort(allTargets,new ResolveInfo.DisplayNameComparator(packageManager));
		adapter = new ChooserListAdapter(this, packageManager);
        ListView listView = (ListView) findViewById(R.id.ListView01);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }
}
