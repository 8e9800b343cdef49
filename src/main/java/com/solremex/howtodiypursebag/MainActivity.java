/*
 * Shows a full-screen layout for one second, then opens Activity_ListAll. It finishes itself so
 * that pressing back from the list does not return to this screen.
 */
package com.solremex.howtodiypursebag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Created while the activity is constructed on the main thread, so the posted Runnable also
     * runs on the main thread.
     */
    final Handler mainAct_handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);



        // Fires after 1000 ms; startActivity comes before finish so the next screen is already
        // launched.
        mainAct_handler.postDelayed(new Runnable()
        {
            public void run()
            {
                Intent intent = new Intent(MainActivity.this, Activity_ListAll.class);
                startActivity(intent);
                finish();
            }
        }, 1000);

    }
}
