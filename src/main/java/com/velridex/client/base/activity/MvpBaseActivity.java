/*
 * Empty AppCompatActivity subclass that sits between AppCompatActivity and BaseActivity.
 */
package com.velridex.client.base.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MvpBaseActivity extends AppCompatActivity {
}
