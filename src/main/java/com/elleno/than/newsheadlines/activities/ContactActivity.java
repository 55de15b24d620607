/*
 * Shows three contact entries: tapping one opens a profile page in a viewer, opens an email
 * chooser, or places a direct phone call. The call path needs CALL_PHONE. On API 23 and later, a
 * tap without it asks for the permission with request code 3, and onRequestPermissionsResult calls
 * callPhone only when that request was granted. callPhone checks the permission again before
 * dialing, so it returns quietly when reached without it. Back and up navigation both finish with
 * the same custom transition.
 */
package com.elleno.than.newsheadlines.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elleno.than.newsheadlines.R;

public class ContactActivity extends AppCompatActivity {

    private TextView facebookLink, emailAddress, phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        getSupportActionBar().setTitle("Contact With");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        facebookLink = findViewById(R.id.facebook_link);
        emailAddress = findViewById(R.id.email_address);
        phoneNumber = findViewById(R.id.phone_number);

        facebookLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.profile"));
                startActivity(intent);
            }
        });

        emailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The message/rfc822 type limits the chooser to apps that handle email messages,
                // and EXTRA_EMAIL takes an array of recipient addresses.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"contact@mail.example"});

                // Any ActivityNotFoundException from starting the chooser is caught and shown as a
                // toast instead of ending the activity.
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ContactActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API 23 the permission is granted at install time, so the check is skipped
                // and the call goes straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ContactActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            3);
                }else {
                    callPhone();
                }
            }
        });

    }

    /**
     * Call Phone
     *
     */

    private void callPhone() {

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            return;
        }
        try {
            // ACTION_CALL places the call without a confirmation screen, which is why CALL_PHONE
            // is required. Any exception while starting it is logged and reported by a toast.
            Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+15550100000"));
            startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "There are no phone apps installed.", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed, which already finishes the activity and sets the transition;
        // the transition is then set again before the default up handling.
        onBackPressed();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 3 matches the one passed in the phone click handler. Any other code, an
        // empty result from an interrupted request, or a denial shows the toast instead.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            callPhone();

        }else {
            Toast.makeText(getApplicationContext(),"Please Provide Permission.",Toast.LENGTH_SHORT).show();
        }



    }

}
