/*
 * Extracts the bundled data.zip asset into a folder on external storage on first launch, then
 * opens the activity named by the given class name and finishes itself. A private preferences flag
 * records success, so later launches go straight to that activity; after an IOException a toast is
 * shown and the flag stays unset, so the next launch retries.
 */
package com.example.unzip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartToUnzip("com.unity3d.player.UnityPlayerActivity","/Android/data/com.example.game");//原始游戏代码Activity
	}
	//data.zip为项目要放到asset目录下面
	public void StartToUnzip(final String classname , final String targetDirectory){
		// The directory is appended to the storage root as is, so it needs a leading slash.
		final String OUTPUT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()+targetDirectory;
		//实例化需要的工具类
		final SharedPreferences sp = getSharedPreferences("sp_demo", MODE_PRIVATE);
		final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
		boolean isUnzip = sp.getBoolean("isUnzip", false);
		
		if (isUnzip) {
			Log.e("已经解压", "isUnzip");
			//已经解压完，直接开启主界面
			Intent localIntent = new Intent();
			localIntent.setClassName(MainActivity.this , classname);
			startActivity(localIntent);
			finish();
		} else{
			dialog.setTitle("提示");
			dialog.setMessage("正在解压文件，请稍后！");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// The unzip runs on a worker thread while the non-cancelable dialog blocks the screen.
			new Thread(){
				@Override
				public void run() {
					try {
						UnzipAssets.unZip(MainActivity.this, "data.zip", OUTPUT_DIRECTORY, false);
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isUnzip",true);
						// commit writes the flag synchronously, so it is saved before the next
						// activity starts.
						editor.commit();
					} catch (IOException e) {
						e.printStackTrace();
						runOnUiThread(() -> Toast.makeText(MainActivity.this, "解压失败", Toast.LENGTH_LONG).show());
						dialog.cancel();
						finish();
						return;
					}
					//取消加载框
					dialog.cancel();
					
					Log.e("MainActivity", "当前线程"+Thread.currentThread().getName());
					//进入主界面
					Intent localIntent = new Intent();
					localIntent.setClassName(MainActivity.this , classname);
					startActivity(localIntent);
					finish();
					
				}
			}.start();
		}
	}
	
	
	
}
