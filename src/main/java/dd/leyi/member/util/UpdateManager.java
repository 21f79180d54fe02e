/*
 * Downloads an update package in the background, shows its progress in a notification with a
 * pause/resume button, and opens the package installer when the stream ends. The constructor reads
 * the "url" and "filename" entries, fixes a temp path and a final path under Common.DOWNLOAD_DIR,
 * and registers the receiver for the button's broadcast. showNotifiction creates the builder and
 * starts the worker thread. The worker appends bytes to the temp file from its current length and
 * posts progress, finish or error messages to mHandler. mHandler redraws the notification, renames
 * the file and starts the install, while the receiver toggles cancelUpdate to stop or restart the
 * worker.
 */
package dd.leyi.member.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
	
	/**
	 * Created in showNotifiction and reused by every redraw, so showNotifiction must run before
	 * any broadcast or handler message reaches showCustomProgressNotify.
	 */
	NotificationCompat.Builder mBuilder;
	
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_ERROR = -1;
    
    /* 临时下载专用名称 */
    private String tempNmae="temp.apk";
    /* 记录进度条数量 */
    private int progress = 0;
    /* 是否取消更新 */
    private boolean cancelUpdate = false;
    
    private String fileName;
    
    private String filePath;
    
    /**
     * Partial bytes land here first and are renamed to filePath only after the stream ends, so a
     * paused or broken download leaves its bytes here for the next ranged request.
     */
    private String tempPath;
    
    private Context mContext;
    
    HashMap<String, String> mHashMap;
    
    private NotificationManager notificationMrg;
    
    int flag=90;
    
    MyApplication app;
    public UpdateManager(Context context,Map<String, String> hashmap,MyApplication app){
    	mContext = context;
        // The cast requires the caller to pass a HashMap; any other Map type throws
        // ClassCastException here.
        mHashMap =  (HashMap<String, String>) hashmap;
        notificationMrg = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String name=hashmap.get("filename");
        // Only the last path segment of the "filename" entry is kept. If the entry is absent,
        // fileName is null and string concatenation makes filePath end in "/null".
        fileName=name==null?null:new File(name).getName();
        filePath=Common.DOWNLOAD_DIR+"/"+fileName;
        tempPath=Common.DOWNLOAD_DIR+"/"+tempNmae;
        IntentFilter intf = new IntentFilter();  
        intf.addAction("CANCEL_BROADCAST"); 
        mContext.getApplicationContext().registerReceiver(recewiver, intf);
        this.app=app;
    }
    
    public void showNotifiction(){
    	mBuilder = new NotificationCompat.Builder(mContext);
    	// 获取默认的pendingIntent
    	mBuilder.setWhen(System.currentTimeMillis()).setContentIntent(getDefalutIntent(0)).setPriority(4) // 设置该通知优先级
        .setOngoing(false).setSmallIcon(R.drawable.ic_launcher);
    	
    	// 开始下载
    	 downloadApk();
    }
    
    //下载广播：通知栏按钮在暂停与继续之间切换
    BroadcastReceiver recewiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("CANCEL_BROADCAST")){
				// The first tap sets cancelUpdate, so the worker loop exits after its current
				// chunk. The next tap clears it and calls downloadApk, which resumes from the temp
				// file's length, and each tap relabels the button.
				if (!cancelUpdate) {
					cancelUpdate = true;
					showCustomProgressNotify("开始",0);
				}else {
					cancelUpdate = false;
					showCustomProgressNotify("暂停",0);
					downloadApk();
				} 
				
			}
			
		}
	};
	    
	private void showCustomProgressNotify(String status , int type) {

		RemoteViews mRemoteViews = new RemoteViews(mContext.getPackageName(),
				R.layout.download_notification_layout);
		Intent setAlertIntent=new Intent();
		setAlertIntent.setAction("CANCEL_BROADCAST"); 
		PendingIntent pendingIntentStop = PendingIntent.getBroadcast(mContext, 101,setAlertIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteViews.setOnClickPendingIntent(R.id.bt_stop, pendingIntentStop); 
		
		if (type == 0) {
			mRemoteViews.setTextViewText(R.id.bt_stop, status);
		}else{
			mRemoteViews.setTextViewText(R.id.tv_progress, status);
		}
		mRemoteViews.setProgressBar(R.id.progressbar, 100,
				progress, false);

		mBuilder.setContent(mRemoteViews)
				.setContentIntent(getDefalutIntent(0)).setTicker("零工榜更新");
		Notification nitify = mBuilder.build();
		nitify.contentView = mRemoteViews;
		notificationMrg.notify(flag, nitify);

	}
	
    /**
	 * 下载apk
	 */
	private void downloadApk(){
		// Keeps two threads from writing the temp file at once. If resume arrives while the old
		// thread is still alive, no new thread starts; because cancelUpdate is false again, the
		// old loop simply carries on.
		if(thread==null||!thread.isAlive()){
			thread = new downloadApkThread();
			thread.start();
		}
	}
	
	downloadApkThread thread;
	double lengthAll;
	
	private class downloadApkThread extends Thread{
		
		  @Override  
          public void run() {  
              try {  
                  // When external storage is not mounted nothing runs and no message is posted, so
                  // the notification keeps its last state.
                  if (Environment.getExternalStorageState().equals(  
                          android.os.Environment.MEDIA_MOUNTED)) {  
                      // SDcard为mounted状态  
                      // 已下载部分的长度，用于断点续传
                	  File apkFile=new File(tempPath);
                	  // The bytes already saved become the start offset: 0 for a first download,
                	  // or the saved length for a resumed one.
                	  int downLength=(int) apkFile.length();
                      URL url = new URL(mHashMap.get("url")); 
                      // 打开链接  
                      HttpURLConnection conn = (HttpURLConnection) url  
                              .openConnection();  
                      conn.setRequestProperty("Range","bytes=" + downLength + "-");  
                      conn.connect();
                      lengthAll = conn.getContentLength();
                      // 判断连接状态是否成功  
                      if (conn.getResponseCode()/100 ==2) {  
                          // 获取inpustream流  
                          InputStream is = conn.getInputStream();  
                          RandomAccessFile oSavedFile = new RandomAccessFile(  
                        		  tempPath, "rw");
                          oSavedFile.seek(downLength);
                          double m=downLength/lengthAll;
                          // 判断存放文件是否存在，不在则创建  
                          if (!apkFile.exists()) {  
                              apkFile.mkdir();  
                          }  
                          
                          // 记录下载完的大小  
                          int count = downLength;  
                          //每次读取的大小  
                          byte bytes[] = new byte[1024];
                          // 定义读取长度  
                          int length = -1;  
                          // 写进文件  
                          do{ 
                        	
                        	  length = is.read(bytes,0,1024);
                        	  // 每次读取的字节累加  
                        	  count += length;  
                        	  // temp is the percent of lengthAll read so far, and m is the next
                        	  // threshold, raised by one per message, so updates come about once
                        	  // per percent. From offset 0 with lengthAll 200000, m starts at 0.
                        	  // The first 1024 bytes give temp 0.512, a message goes out and m
                        	  // becomes 1. At 2048 bytes temp is 1.024 and the next one goes out.
                        	  double temp =(float) count/lengthAll*100;
                        	  if(temp>=m){
                        		  Log.i("TAG", "读取字节循环中的count"+temp);
                            	  m++;
                            	  progress = (int) ((float) count / lengthAll * 100);  
                                // 更新界面  
                            	  mHandler.sendEmptyMessage(DOWNLOAD);	
                        	  }
                       
                             
                              if (length <= 0) {  
                                  // 下载完成  
                            	  mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                  break;  
                              }  
                              oSavedFile.write(bytes, 0, length);
                        	
                          }while(!cancelUpdate);  
                        
                          oSavedFile.close();  
                          is.close();  
                          conn.disconnect();  
                          return ;
                      }else{
                    	  mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                      }  
                  } 
              } catch (MalformedURLException e) {  
                  e.printStackTrace();  
              } catch (IOException e) {  
                  e.printStackTrace();  
              }  
          }
	}
	
	/**
     * 安装apk
     */
    private void installApk(){
    	File apkfile = new File(filePath);  
    	if (apkfile.exists()) {
    		notificationMrg.cancel(flag);
    		Intent i = new Intent(Intent.ACTION_VIEW);  
    		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),  
    				"application/vnd.android.package-archive");  
    		mContext.startActivity(i);  
		}
    }
    
	/** 
	 * 处理进度的handler 
	 */ 
    private Handler mHandler = new Handler() { 
        // The no-argument Handler binds to the looper of the thread that builds this object, so
        // messages from the worker thread are handled there, where the notification and toast
        // calls run.
        public void handleMessage(Message msg) { 
            switch (msg.what) { 
            case DOWNLOAD: 
            	app.setDownload(false);
            	showCustomProgressNotify("正在下载："+progress+"% ",1);
                break; 
            case DOWNLOAD_FINISH:
            	File file=new File(tempPath);
            	if (file.exists()) {
					file.renameTo(new File(filePath));
				}
            	installApk();
            	app.setDownload(true);
            	break; 
               
            case DOWNLOAD_ERROR:
            	notificationMrg.cancel(flag);
            	Toast.makeText(mContext, "更新文件不存在", Toast.LENGTH_SHORT).show(); 
            	break;
            default: 
                break; 
            } 
        }; 
    }; 
    
    
    
    public PendingIntent getDefalutIntent(int flags) {
    	// Wraps an empty Intent with request code 1; every caller here passes flags 0.
    	return PendingIntent.getActivity(mContext, 1, new Intent(), flags); 
    }
}
