/*
 * Drives a home-screen widget that lists one day's lessons from the veritabani store. onUpdate
 * fills each given widget with today's lessons and marks today's weekday button red. It also wires
 * each of the seven weekday buttons to a broadcast back to this provider carrying its own action
 * string, and the R.id.button view to open MainActivity. onReceive matches that action, fixes the
 * matching weekday, fetches that day's entries by the day's resource string and pushes a new title
 * and list text to all instances. No state is kept between calls: each pass opens a new veritabani
 * and rebuilds the HTML text from scratch.
 */
package com.daldelor.dersprogramim;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.List;

public class ExampleAppWidgetProvider extends AppWidgetProvider {
	/**
	 * Action strings, one per weekday button, each distinct from the others because
	 * getPendingSelfIntent gives all of them request code 0 and only the action keeps their
	 * PendingIntents apart. As the onReceive branches set them, SYNC_CLICKED is Monday,
	 * SYNC_CLICKED2 to SYNC_CLICKED6 run Tuesday to Saturday, and SYNC_CLICKED7 is Sunday.
	 */
	private static final String SYNC_CLICKED = "automaticWidgetSyncButtonClick";
	private static final String SYNC_CLICKED2 = "automaticWidgetSyncButtonClick2";
	private static final String SYNC_CLICKED3 = "automaticWidgetSyncButtonClick3";
	private static final String SYNC_CLICKED4 = "automaticWidgetSyncButtonClick4";
	private static final String SYNC_CLICKED5 = "automaticWidgetSyncButtonClick5";
	private static final String SYNC_CLICKED6 = "automaticWidgetSyncButtonClick6";
	private static final String SYNC_CLICKED7 = "automaticWidgetSyncButtonClick7";

	/**
	 * Rebuilds each given widget from a fresh RemoteViews, so click intents, highlight and texts
	 * must all be set here in one pass; a widget id not in appWidgetIds is left as it was.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
	
	int[] appWidgetIds) {
	// An empty appWidgetIds array (N of zero) skips the loop and changes nothing.
	final int N = appWidgetIds.length;
	for (int i = 0; i < N; i++) {
	int appWidgetId = appWidgetIds[i];
	// The intent and request code 0 are the same on every pass, so FLAG_UPDATE_CURRENT keeps
	// reusing one PendingIntent; FLAG_IMMUTABLE stops the sender from filling in the intent.
	Intent widgetIntent = new Intent(context, MainActivity.class);
	PendingIntent pendingWidgetIntent = PendingIntent.getActivity(
	context, 0, widgetIntent,
	(PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	RemoteViews views = new RemoteViews(context.getPackageName(),
	R.layout.widget1);
	views.setOnClickPendingIntent(R.id.button, pendingWidgetIntent);
	// Button-to-day pairing: button2 is Monday, Button01 to Button05 are Tuesday to Saturday, and
	// Button06 is Sunday; the red highlight below uses the same pairing.
	views.setOnClickPendingIntent(R.id.button2, getPendingSelfIntent(context, SYNC_CLICKED));
	views.setOnClickPendingIntent(R.id.Button01, getPendingSelfIntent(context, SYNC_CLICKED2));
	views.setOnClickPendingIntent(R.id.Button02, getPendingSelfIntent(context, SYNC_CLICKED3));
	views.setOnClickPendingIntent(R.id.Button03, getPendingSelfIntent(context, SYNC_CLICKED4));
	views.setOnClickPendingIntent(R.id.Button04, getPendingSelfIntent(context, SYNC_CLICKED5));
	views.setOnClickPendingIntent(R.id.Button05, getPendingSelfIntent(context, SYNC_CLICKED6));
	views.setOnClickPendingIntent(R.id.Button06, getPendingSelfIntent(context, SYNC_CLICKED7));
	// A new veritabani instance is opened for every widget id in the loop.
	veritabani db = new veritabani(context);
	
	String day = "";
	Calendar cal = Calendar.getInstance();
	// Calendar.DAY_OF_WEEK is always 1 to 7, so exactly one branch below fires and day never stays
	// empty. On a Wednesday, number is 4, day becomes the carsamba string and Button02 turns red;
	// the other buttons keep the color the layout gives them.
	int number = cal.get(Calendar.DAY_OF_WEEK);
	
	if(number == 1) {
	day =  context.getString(R.string.pazar);
	views.setTextColor(R.id.Button06,Color.RED);

	}
	if(number == 2) {
	day =  context.getString(R.string.pazartesi);
	views.setTextColor(R.id.button2,Color.RED);

	}
	if(number == 3) {
	day =  context.getString(R.string.sali);
	views.setTextColor(R.id.Button01,Color.RED);

	}
	if(number ==4) {
	day =  context.getString(R.string.carsamba); 
	views.setTextColor(R.id.Button02,Color.RED);

	}
	if(number ==5) {
	day =  context.getString(R.string.persembe);
	views.setTextColor(R.id.Button03,Color.RED);

	}
	if(number == 6) {
	day =  context.getString(R.string.cuma);
	views.setTextColor(R.id.Button04,Color.RED);

	}
	if(number == 7) {
	day =  context.getString(R.string.cumartesi);
	views.setTextColor(R.id.Button05,Color.RED);

	}
	 // Title markup in a pale yellow bold face; Html.fromHtml turns it into styled text for the
	 // TextView.
	 String date = "<font color=#f2ec8c><B>" + day + "</font>";
	String message = "";
	// The lookup key handed to getAllprogram is the day's resource string, not the number 1 to 7.
	List<program> programlar = db.getAllprogram(day);
	// Appends one line per entry: start and end time in white joined by a dash, then the name,
	// then the description in silver, ended by a br tag. An empty list leaves message empty, which
	// clears the list text. For example, an entry with times 09:00 and 09:40, name Math and
	// description Room 3 renders as 09:00-09:40 Math Room 3.
	for (program Program : programlar){
	String aciklama = Program.getaciklama();

	String program = "<font color=#ffffff>" + Program.getsaat() + "-"
	+ Program.getsaat2() + "</font> " + Program.getad() + "<font color=#c0c0c0> " + aciklama + "</font><br>";
	message = message + program;
	}
	
	views.setTextViewText(R.id.widget1label, Html.fromHtml(message));
	views.setTextViewText(R.id.textView1, Html.fromHtml(date));
	// Full replacement of this widget's views, unlike the partial updates in onReceive.
	appWidgetManager.updateAppWidget(appWidgetId, views);
	}
	}

	/**
	 * Handles the weekday button broadcasts after AppWidgetProvider has dispatched its standard
	 * actions. The seven action checks are separate ifs, but the action strings all differ, so at
	 * most one branch runs per broadcast and any other action falls through untouched.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	
	// Must run so that system widget broadcasts such as the update action still reach onUpdate and
	// the other lifecycle callbacks; the base class ignores the custom actions handled below.
	super.onReceive(context, intent);
	// Each weekday button shows that day's lessons; numbers follow Calendar.DAY_OF_WEEK (1 = Sunday)
	if (SYNC_CLICKED.equals(intent.getAction())) {
	AppWidgetManager mgr = AppWidgetManager.getInstance(context);
		veritabani db = new veritabani(context);

	
		// The day is fixed per branch instead of read from the calendar: 2 picks the pazartesi
		// string, so only the second if below assigns day.
		Integer number = 2;
		String day = null;
			String message = "";
			if (number == 1) {
	day =  context.getString(R.string.pazar);
	}
	if (number == 2) {
	day =  context.getString(R.string.pazartesi);
}
if (number == 3) {
	day =  context.getString(R.string.sali);
} 
if (number == 4) {
	day =  context.getString(R.string.carsamba);
}
if (number == 5) {
day =  context.getString(R.string.persembe);
}
if (number == 6) {
day =  context.getString(R.string.cuma);
}
if (number == 7) {
day =  context.getString(R.string.cumartesi);
}
// Title and list markup follow onUpdate's format. Only these two texts are sent, so the red mark
// that onUpdate gave today's button stays while another day is shown.
String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
List<program> programlar = db.getAllprogram(day);
for (program Program : programlar){
String aciklama = Program.getaciklama();

String program = "<font color=#ffffff>" + Program.getsaat() + "-"
+ Program.getsaat2() + "</font> " + Program.getad() + "<font color=#c0c0c0> "  + aciklama + "</font><br>";
message = message + program;
}
RemoteViews views = new RemoteViews(context.getPackageName(),
R.layout.widget1);
// The ids of every instance of this widget, updated at once. A partial update keeps the buttons'
// click intents that onUpdate set, which views built anew here lack.
ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
views.setTextViewText(R.id.widget1label, Html.fromHtml(message));
views.setTextViewText(R.id.textView1, Html.fromHtml(date));
// getAppWidgetIds returns an empty array when no instance is placed, and then nothing is drawn.
mgr.partiallyUpdateAppWidget(mgr.getAppWidgetIds(cn), views);
	}
	
	
	
	// Tuesday: same flow as the Monday branch with number2 = 3 selecting the sali string. From
	// this branch on, the description is drawn in white instead of silver.
	if (SYNC_CLICKED2.equals(intent.getAction())) {
		AppWidgetManager mgr2 = AppWidgetManager.getInstance(context);
			veritabani db = new veritabani(context);

		
	Integer number2 = 3;
			String day = null;
String message3 = "";
			if (number2 == 1) {
    day =  context.getString(R.string.pazar);
						}
					if (number2 == 2) {
									day =  context.getString(R.string.pazartesi);
									}
						if (number2 == 3) {
									day =  context.getString(R.string.sali);
									} 
						if (number2 == 4) {
					        day =  context.getString(R.string.carsamba);
									}
			                   if (number2 == 5) {
					        day =  context.getString(R.string.persembe);
									}
						if (number2 == 6) {
									day =  context.getString(R.string.cuma);
	               }
		           if (number2 == 7) {
					        day =  context.getString(R.string.cumartesi);
									}
									String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
								// Same query and list layout as the Monday branch, apart from the
								// description color.
								List<program> programlar1 = db.getAllprogram(day);
								for (program Program1 : programlar1){
								String aciklama1 = Program1.getaciklama();
								String program3 = "<font color=#ffffff>" + Program1.getsaat() + "-"
								+ Program1.getsaat2() + "</font> " + Program1.getad() + "<font color=#ffffff> "  + aciklama1 + "</font><br>";
								message3 = message3 + program3;
							}
								RemoteViews views = new RemoteViews(context.getPackageName(),
								R.layout.widget1);
								ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
								views.setTextViewText(R.id.widget1label, Html.fromHtml(message3));
								views.setTextViewText(R.id.textView1, Html.fromHtml(date));
								mgr2.partiallyUpdateAppWidget(mgr2.getAppWidgetIds(cn), views);
								}
	
	
	// Wednesday: number3 = 4 selects the carsamba string.
	if (SYNC_CLICKED3.equals(intent.getAction())) {
		AppWidgetManager mgr3 = AppWidgetManager.getInstance(context);
			veritabani db = new veritabani(context);

		
	Integer number3 = 4;
			String day = null;
String message3 = "";
			if (number3 == 1) {
    day =  context.getString(R.string.pazar);
						}
					if (number3 == 2) {
									day =  context.getString(R.string.pazartesi);
									}
						if (number3 == 3) {
									day =  context.getString(R.string.sali);
									} 
						if (number3 == 4) {
					        day =  context.getString(R.string.carsamba);
									}
			                   if (number3 == 5) {
					        day =  context.getString(R.string.persembe);
									}
						if (number3 == 6) {
									day =  context.getString(R.string.cuma);
	               }
		           if (number3 == 7) {
					        day =  context.getString(R.string.cumartesi);
									}
									String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
								List<program> programlar1 = db.getAllprogram(day);
								for (program Program1 : programlar1){
								String aciklama1 = Program1.getaciklama();
								String program4 = "<font color=#ffffff>" + Program1.getsaat() + "-"
								+ Program1.getsaat2() + "</font> " + Program1.getad() + "<font color=#ffffff> "  + aciklama1 + "</font><br>";
								message3 = message3 + program4;
							}
								RemoteViews views = new RemoteViews(context.getPackageName(),
								R.layout.widget1);
								ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
								views.setTextViewText(R.id.widget1label, Html.fromHtml(message3));
								views.setTextViewText(R.id.textView1, Html.fromHtml(date));
								mgr3.partiallyUpdateAppWidget(mgr3.getAppWidgetIds(cn), views);
								}
	
	
	// Thursday: number4 = 5 selects the persembe string.
	if (SYNC_CLICKED4.equals(intent.getAction())) {
		AppWidgetManager mgr4 = AppWidgetManager.getInstance(context);
			veritabani db = new veritabani(context);

		
	Integer number4 = 5;
			String day = null;
String message3 = "";
			if (number4 == 1) {
    day =  context.getString(R.string.pazar);
						}
					if (number4 == 2) {
									day =  context.getString(R.string.pazartesi);
									}
						if (number4 == 3) {
									day =  context.getString(R.string.sali);
									} 
						if (number4 == 4) {
					        day =  context.getString(R.string.carsamba);
									}
			                   if (number4 == 5) {
					        day =  context.getString(R.string.persembe);
									}
						if (number4 == 6) {
									day =  context.getString(R.string.cuma);
	               }
		           if (number4 == 7) {
					        day =  context.getString(R.string.cumartesi);
									}
									String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
								List<program> programlar1 = db.getAllprogram(day);
								for (program Program1 : programlar1){
								String aciklama1 = Program1.getaciklama();
								String program5 = "<font color=#ffffff>" + Program1.getsaat() + "-"
								+ Program1.getsaat2() + "</font> " + Program1.getad() + "<font color=#ffffff> "  + aciklama1 + "</font><br>";
								message3 = message3 + program5;
							}
								RemoteViews views = new RemoteViews(context.getPackageName(),
								R.layout.widget1);
								ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
								views.setTextViewText(R.id.widget1label, Html.fromHtml(message3));
								views.setTextViewText(R.id.textView1, Html.fromHtml(date));
								mgr4.partiallyUpdateAppWidget(mgr4.getAppWidgetIds(cn), views);
								}
	
	
	
	// Friday: number5 = 6 selects the cuma string.
	if (SYNC_CLICKED5.equals(intent.getAction())) {
		AppWidgetManager mgr5 = AppWidgetManager.getInstance(context);
			veritabani db = new veritabani(context);

		
	Integer number5 = 6;
			String day = null;
String message3 = "";
			if (number5 == 1) {
    day =  context.getString(R.string.pazar);
						}
					if (number5 == 2) {
									day =  context.getString(R.string.pazartesi);
									}
						if (number5 == 3) {
									day =  context.getString(R.string.sali);
									} 
						if (number5 == 4) {
					        day =  context.getString(R.string.carsamba);
									}
			                   if (number5 == 5) {
					        day =  context.getString(R.string.persembe);
									}
						if (number5 == 6) {
									day =  context.getString(R.string.cuma);
	               }
		           if (number5 == 7) {
					        day =  context.getString(R.string.cumartesi);
									}
									String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
								List<program> programlar1 = db.getAllprogram(day);
								for (program Program1 : programlar1){
								String aciklama1 = Program1.getaciklama();
								String program6 = "<font color=#ffffff>" + Program1.getsaat() + "-"
								+ Program1.getsaat2() + "</font> " + Program1.getad() + "<font color=#ffffff> "  + aciklama1 + "</font><br>";
								message3 = message3 + program6;
							}
								RemoteViews views = new RemoteViews(context.getPackageName(),
								R.layout.widget1);
								ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
								views.setTextViewText(R.id.widget1label, Html.fromHtml(message3));
								views.setTextViewText(R.id.textView1, Html.fromHtml(date));
								mgr5.partiallyUpdateAppWidget(mgr5.getAppWidgetIds(cn), views);
								}
	
	
	// Saturday: number6 = 7 selects the cumartesi string.
	if (SYNC_CLICKED6.equals(intent.getAction())) {
		AppWidgetManager mgr6 = AppWidgetManager.getInstance(context);
			veritabani db = new veritabani(context);

		
	Integer number6 = 7;
			String day = null;
String message3 = "";
			if (number6 == 1) {
    day =  context.getString(R.string.pazar);
						}
					if (number6 == 2) {
									day =  context.getString(R.string.pazartesi);
									}
						if (number6 == 3) {
									day =  context.getString(R.string.sali);
									} 
						if (number6 == 4) {
					        day =  context.getString(R.string.carsamba);
									}
			                   if (number6 == 5) {
					        day =  context.getString(R.string.persembe);
									}
						if (number6 == 6) {
									day =  context.getString(R.string.cuma);
	               }
		           if (number6 == 7) {
					        day =  context.getString(R.string.cumartesi);
									}
									String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
								List<program> programlar1 = db.getAllprogram(day);
								for (program Program1 : programlar1){
								String aciklama1 = Program1.getaciklama();
								String program7 = "<font color=#ffffff>" + Program1.getsaat() + "-"
								+ Program1.getsaat2() + "</font> " + Program1.getad() + "<font color=#ffffff> "  + aciklama1 + "</font><br>";
								message3 = message3 + program7;
							}
								RemoteViews views = new RemoteViews(context.getPackageName(),
								R.layout.widget1);
								ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
								views.setTextViewText(R.id.widget1label, Html.fromHtml(message3));
								views.setTextViewText(R.id.textView1, Html.fromHtml(date));
								mgr6.partiallyUpdateAppWidget(mgr6.getAppWidgetIds(cn), views);
								}
	
	
	
	// Sunday: number7 = 1 selects the pazar string; this is the action wired to Button06.
	if (SYNC_CLICKED7.equals(intent.getAction())) {
		AppWidgetManager mgr7 = AppWidgetManager.getInstance(context);
			veritabani db = new veritabani(context);

		
	Integer number7 = 1;
			String day = null;
String message3 = "";
			if (number7 == 1) {
    day =  context.getString(R.string.pazar);
						}
					if (number7 == 2) {
									day =  context.getString(R.string.pazartesi);
									}
						if (number7 == 3) {
									day =  context.getString(R.string.sali);
									} 
						if (number7 == 4) {
					        day =  context.getString(R.string.carsamba);
									}
			                   if (number7 == 5) {
					        day =  context.getString(R.string.persembe);
									}
						if (number7 == 6) {
									day =  context.getString(R.string.cuma);
	               }
		           if (number7 == 7) {
					        day =  context.getString(R.string.cumartesi);
									}
									String date = "<font color=#f2ec8c><B>" + day + "</font></B>";
								List<program> programlar1 = db.getAllprogram(day);
								for (program Program1 : programlar1){
								String aciklama1 = Program1.getaciklama();
								String program8 = "<font color=#ffffff>" + Program1.getsaat() + "-"
								+ Program1.getsaat2() + "</font> " + Program1.getad() + "<font color=#ffffff> "  + aciklama1 + "</font><br>";
								message3 = message3 + program8;
							}
								RemoteViews views = new RemoteViews(context.getPackageName(),
								R.layout.widget1);
								ComponentName cn = new ComponentName(context, ExampleAppWidgetProvider.class);
								views.setTextViewText(R.id.widget1label, Html.fromHtml(message3));
								views.setTextViewText(R.id.textView1, Html.fromHtml(date));
								mgr7.partiallyUpdateAppWidget(mgr7.getAppWidgetIds(cn), views);
								}
	
	}
	
	/**
	 * Builds a broadcast PendingIntent that calls back into this class with one action.
	 * PendingIntent matching compares the intent's action, so the seven buttons get separate
	 * PendingIntents even though all share request code 0. FLAG_UPDATE_CURRENT refreshes an
	 * existing match instead of creating a duplicate. getClass() sends the broadcast to the
	 * runtime class, so a subclass would receive its own clicks.
	 */
	protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

	private String getString(int resId) {
		return null;
	}
}
