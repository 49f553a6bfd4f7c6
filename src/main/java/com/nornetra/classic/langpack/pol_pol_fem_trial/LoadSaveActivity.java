/*
 * This activity saves and loads named texts through a name database. With a SaveText extra, it
 * stores that text and shows a toast with the outcome. With LoadFirst, it returns the first saved
 * text, or a bundled default text when none are saved, and finishes at once. In every other case,
 * including after a save, it shows the saved texts in a list whose click and long-click listeners
 * receive the activity. The database created in onCreate is closed in onDestroy.
 */
package com.nornetra.classic.langpack.pol_pol_fem_trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import unnamed.LoadSaveItemClickListener;
import unnamed.LoadSaveItemLongClickListener;
import unnamed.NameDatabase;
import unnamed.NameListAdapter;

public class LoadSaveActivity extends Activity {
	public List savedTexts;
	public ListView listView;
	private NameDatabase database;

	private AdapterView.OnItemClickListener itemClickListener = new LoadSaveItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new LoadSaveItemLongClickListener(this);
	
	public static NameDatabase getDatabase(LoadSaveActivity act){
		return act.database;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This flag records whether the activity has already finished with a result, so the list
		// layout is not built.
		boolean returned = false;
		Bundle extras = getIntent().getExtras();
		database = new NameDatabase(this);
		// The names are loaded before branching, so the LoadFirst path can read them.
		savedTexts = database.loadNames();
		
		if(extras != null){
			String saveText = extras.getString("SaveText");
			Context context = getApplicationContext();
			
			if(saveText != null){
				CharSequence text = "";
				
				// An empty text gets its own message and never reaches the database.
				if(saveText.equals("")){
					text = getResources().getString(R.string.loadsave_text_empty);
				}else{
					// An insert result of -1 is shown as "already exists". On success the list is
					// reloaded so it includes the new entry.
					if(database.insertName(saveText) == -1){
						text = getResources().getString(R.string.loadsave_text_exists);
					}else{
						savedTexts = database.loadNames();
						
						text = getResources().getString(R.string.loadsave_text_saved);
					}
				}
				
				Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
				toast.show();
			}else{
				if(extras.getString("LoadFirst") != null){
					String textToReturn = "";
					
					if(savedTexts.size() > 0){
						textToReturn = (String) savedTexts.get(0);
					}else{
						try{
							String pkg = getPackageName();
							String pkg2 = getPackageName();
							// This takes the last package segment and drops a trailing _trial. For
							// example, com.nornetra.classic.langpack.pol_pol_fem_trial becomes
							// pol_pol_fem, so the lookup is text_pol_pol_fem in this package.
							pkg2 = pkg2.substring(pkg2.lastIndexOf(".") + 1, pkg2.length());
							if(pkg2.endsWith("_trial")){
								pkg2 = pkg2.substring(0, pkg2.lastIndexOf('_'));
							}
							// getIdentifier returns 0 when no such string exists, and getString(0)
							// then throws. The catch leaves textToReturn empty.
							int id = getResources().getIdentifier(pkg + ":string/" + "text_" + pkg2, null, null);
							textToReturn = getResources().getString(id);
						}catch(Exception ex){

						}
					}
					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("LoadText", textToReturn);
					intent.putExtras(bundle);
					
					// The caller receives RESULT_OK with the text under LoadText, which may be
					// empty.
					setResult(RESULT_OK, intent);
					
					returned = true;
					finish();
				}else{
					Log.e("svox- LoadSaveActivity", "Bad extras");
				}
			}
		}else{
			Log.e("svox- LoadSaveActivity", "No extras");
		}
		
		if(!returned){
			setContentView(R.layout.loadsave);
			
			listView = (ListView) findViewById(R.id.ListView01);
			listView.setAdapter(new NameListAdapter(this));
			listView.setOnItemLongClickListener(itemLongClickListener);
			listView.setOnItemClickListener(itemClickListener);
		}
	}
	
	@Override
	public void onDestroy(){
		// The database object is created on every path through onCreate, including the LoadFirst
		// path that finishes at once, so it exists here.
		database.db.close();
		super.onDestroy();
	}
}
