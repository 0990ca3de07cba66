/*
 * Lists emoticons through Custom_List_Emoji and, when one is tapped, saves its position as a
 * preference and closes.
 */
package mobi.renlebex.messenger.activity.emoji;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import mobi.renlebex.messenger.R;

public class Select_Emoji_Activity extends Activity implements AdapterView.OnItemClickListener{
  Custom_List_Emoji adapter;
  ListView lv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_emoji);
       
    lv=(ListView)findViewById(R.id.listEmojies);
    lv.setOnItemClickListener(this);
    adapter=new Custom_List_Emoji(this);
    lv.setAdapter(adapter);
  }

  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    // The choice is stored as its list position under "key1" in the private "myPrefs" file, so any
    // reader must map the index back through the same list order.
    SharedPreferences.Editor pref = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
    System.out.println("Emoji is:- "+position);
    pref.putInt("key1", position);
    // commit writes synchronously, so the value is stored before finish ends the activity.
    pref.commit();
    finish();
  }
}
