/*
 * Keeps a long-lived TCP connection to the vehicle server, sends a periodic heartbeat over it, and
 * turns each line the server sends into an EventBus event for the current vehicle. onStartCommand
 * calls connectSocket, which opens the socket on a new thread and then starts the heartbeat
 * schedule and the reader task on the two executors created in init. A connectivity receiver tears
 * down the streams, executors and socket on each network change after the first, and reconnects
 * when a network is active. Failures are reported by posting SocketCloseEvent rather than by
 * retrying here. The VIN that incoming data must match can be changed through CarSelectEvent.
 */
package cn.welnovan.cb01.presenter.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import cn.welnovan.cb01.event.CarBodyEvent;
import cn.welnovan.cb01.event.CarSelectEvent;
import cn.welnovan.cb01.event.ConnectedEvent;
import cn.welnovan.cb01.event.CurrCarStatusData;
import cn.welnovan.cb01.event.DriveDataEvent;
import cn.welnovan.cb01.event.InnerTemEvent;
import cn.welnovan.cb01.event.LocationEvent;
import cn.welnovan.cb01.event.SocketCloseEvent;
import cn.welnovan.cb01.event.WorkStatusEvent;
import cn.welnovan.cb01.tools.QuickSimpleIO;
import cn.welnovan.cb01.tools.Utils;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SocketService extends Service {
    public static final String SOCKET_SERVICE_NAME = "cn.welnovan.cb01.presenter.service.SocketService";

    /**
     * Type codes compared with the first '^'-separated field of each received line; readData picks
     * the event to post by this value.
     */
    public static final String LOCATION = "$P0";
    public static final String CURR_CAR_STATUS = "$P1";
    public static final String INNER_TEM = "$P2";
    public static final String WORK_STATUS = "$P3";
    public static final String CAR_BODY = "$P4";
    public static final String ALARM = "$P5";
    public static final String FAULT = "$P6";
    public static final String CONNECT_STATUS = "$P7";
    public static final String DRIVE_DATA = "$P8";

    /**
     * Streams over mSocket. heartbeat and readData create a new buffer around the socket each time
     * they run, and the connectivity receiver closes them.
     */
    private BufferedSource mSource ;
    private BufferedSink mSink;
    private Socket mSocket;
    private ExecutorService mCachedThreadPool;
    private ScheduledExecutorService mExecutorService;
    /**
     * VIN that incoming records must carry in their second field to be handled; it is loaded from
     * QuickSimpleIO in init and replaced on each CarSelectEvent.
     */
    private String mCurrVin;
    private String mPhone;
    /**
     * Timestamp in yyyyMMddHHmmss format, taken once in init and sent unchanged in every
     * heartbeat.
     */
    private String mCurrDataStr;
    private QuickSimpleIO mSimpleIO;
    /**
     * Lets the connectivity receiver skip the first broadcast it receives after registration.
     */
    private boolean isFirstRun =true;

    public SocketService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();

        EventBus.getDefault().register(this);
        bindEvent();
    }

    private void bindEvent() {

    }

    private void init() {
        mSimpleIO = QuickSimpleIO.getInstance();
        mCurrVin = mSimpleIO.getString("vin");
        mPhone = mSimpleIO.getString("phone");

        mCurrDataStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // The single-thread scheduled pool runs the heartbeat and the cached pool runs the
        // blocking reader. closeThreadPool shuts both down and sets them to null, so they must be
        // recreated before connectSocket is called again.
        mCachedThreadPool = Executors.newCachedThreadPool();
        mExecutorService = Executors.newScheduledThreadPool(1);

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectedReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        connectSocket();

        // START_STICKY asks the system to restart the service after it is killed. Each start
        // command opens another socket and schedules another heartbeat.
        return START_STICKY;
    }

    /**
     * Replaces the VIN filter, so from then on readData drops lines for any other VIN.
     */
    @Subscribe
    public void carSelectEvent(CarSelectEvent carSelectEvent) {
        mCurrVin = carSelectEvent.getVin();
    }

    /**
     * Opens the socket off the main thread because the Socket constructor blocks while resolving
     * and connecting. startHeartbeat and readData only schedule work on the executors, so this
     * thread ends right after; a failed connect, or executors left null, posts SocketCloseEvent
     * through the catch instead of retrying.
     */
    public void connectSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSocket = new Socket("socket.vehicle-service.example", 8908);

                    startHeartbeat();
                    readData();

                } catch (Exception e) {
                    e.printStackTrace();

                    reConnect();
                }
            }
        }).start();
    }

    /**
     * Runs heartbeat at once and then every 5 * 60 * 1000 = 300000 ms, which is five minutes;
     * locking on the class object serialises heartbeat calls across all instances of the service.
     */
    private void startHeartbeat() {
        mExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                synchronized (SocketService.class){
                    heartbeat();
                }
            }
        }, 0, 5 * 60 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * With an active network it closes the streams, executors and socket, creates fresh executors
     * and calls connectSocket. Without one it shows a toast and closes everything without
     * reconnecting.
     */
    private BroadcastReceiver connectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!isFirstRun) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo != null) {
                        closeIO(mSink);
                        closeIO(mSource);
                        closeThreadPool();
                        closeSocket();
                        // closeThreadPool left both fields null, and connectSocket needs both
                        // executors.
                        mCachedThreadPool  = Executors.newCachedThreadPool();
                        mExecutorService = Executors.newScheduledThreadPool(1);

                        connectSocket();
                    } else {
                        Toast.makeText(context, "网路连接已断开，这会影响到您实时获取车辆数据", Toast.LENGTH_SHORT).show();
                        closeIO(mSink);
                        closeIO(mSource);
                        closeThreadPool();
                        closeSocket();

                    }
                } else {
                    isFirstRun = false;
                }
            }
        }
    };

    /**
     * Writes one line of the form $P9^phone^timestamp|1:0|V:3 ended by CRLF, but only when the
     * network is reported available and the socket is open; otherwise the tick is skipped. A
     * SocketException posts SocketCloseEvent, while other IOExceptions are only logged.
     */
    private void heartbeat() {
        if (Utils.isNetworkAvailable(this)&& mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {
            try {
                mSink = Okio.buffer(Okio.sink(mSocket));
                mSink.writeUtf8("$P9^" + mPhone + "^" + mCurrDataStr + "|1:0|V:3\r\n");
                mSink.flush();

            } catch (SocketException e) {
                e.printStackTrace();
                reConnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only posts SocketCloseEvent on the default EventBus; this class opens no new socket in
     * response.
     */
    private void reConnect() {
        EventBus.getDefault().post(new SocketCloseEvent());
    }

    /**
     * Reads lines on the cached pool until end of stream or an exception. Each record has the
     * shape type^VIN^x|data|k:length; data must have exactly length characters and the VIN must
     * equal mCurrVin, otherwise the line is dropped. For example $P0^ABC^x|lat:1.5,lng:2.5|v:15
     * passes when mCurrVin is ABC, since lat:1.5,lng:2.5 has 15 characters, and it posts a
     * LocationEvent.
     */
    public void readData() {
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {
                    try {
                        mSource = Okio.buffer(Okio.source(mSocket));

                        while (true) {
                            final String response = mSource.readUtf8Line();
                            // readUtf8Line returns null at end of stream, which means the server
                            // closed the connection.
                            if (response == null) {
                                closeSocket();
                                reConnect();
                                break;
                            }


                            Log.d("SocketService", response);
                            // The reply ok and blank lines carry no record and are skipped.
                            if (response.equals("ok") || response.equals("")) {

                            } else {
                                // 对response进行处理
                                String[] results= response.split("\\^");
                                // A malformed line, such as one with too few fields or a
                                // non-numeric length, throws here or below; the outer catch then
                                // ends the reading loop.
                                String[] dataArr= results[2].split("\\|");

                                String data= dataArr[1];

                                String[] verifys= dataArr[2].split(":");
                                Integer verify= Integer.valueOf(verifys[1]);

                                if (data.length() == verify && results[1].equals(mCurrVin)){
                                    // Each comma-separated item is key:value. Only the part after
                                    // the colon is used, and items are read by position, not by
                                    // key.
                                    String[] datas = data.split(",");

                                    switch (results[0]){
                                        case LOCATION:
                                            double lat = Double.parseDouble(datas[0].split(":")[1]);
                                            double lng = Double.parseDouble(datas[1].split(":")[1]);

                                            // Location is posted non-sticky, while the other
                                            // handled types use postSticky so a subscriber that
                                            // registers later still gets the latest value.
                                            // LocationEvent takes longitude first.
                                            EventBus.getDefault().post(new LocationEvent(lng, lat));
                                            break;
                                        case CAR_BODY:
                                            String lock = datas[0].split(":")[1];
                                            String door = Utils.convertHexToBinary(datas[1].split(":")[1]);
                                            String window = Utils.convertHexToBinary(datas[2].split(":")[1]);

                                            Log.d("SocketService", lock + "   " + door + "   "+ window);

                                            EventBus.getDefault().postSticky(new CarBodyEvent(lock, door, window, results[1]));
                                            break;
                                        case CURR_CAR_STATUS:
                                            String totalMileage = datas[0].split(":")[1];
                                            int remanentOilmass = Integer.parseInt(datas[1].split(":")[1]);

                                            EventBus.getDefault().postSticky(new CurrCarStatusData(totalMileage, remanentOilmass, results[1]));
                                            break;
                                        // Alarm and fault records pass the checks but post
                                        // nothing.
                                        case ALARM:
                                            break;
                                        case FAULT:
                                            break;
                                        case WORK_STATUS:
                                            int workStatus = Integer.parseInt(datas[0].split(":")[1]);
                                            EventBus.getDefault().postSticky(new WorkStatusEvent(workStatus, results[1]));
                                            break;
                                        case INNER_TEM:
                                            double innerTem = Double.parseDouble(datas[0].split(":")[1]);
                                            EventBus.getDefault().postSticky(new InnerTemEvent(innerTem, results[1]));
                                            break;
                                        case CONNECT_STATUS:
                                            int connected = Integer.parseInt(datas[0].split(":")[1]);
                                            EventBus.getDefault().postSticky(new ConnectedEvent(connected, results[1]));
                                            break;
                                        case DRIVE_DATA:
                                            String driveMileage = datas[0].split(":")[1];
                                            String driveWaste = datas[1].split(":")[1];
                                            String driveDuration = datas[2].split(":")[1];

                                            EventBus.getDefault().postSticky(new DriveDataEvent(driveMileage, driveWaste, driveDuration, results[1]));
                                            break;
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        // Parse errors and I/O errors alike end this reader task and post
                        // SocketCloseEvent.
                        e.printStackTrace();
                        reConnect();
                    }
                }
            }
        });

    }



    @Override
    public void onDestroy() {
        // shutdownNow interrupts the heartbeat, and closing the socket makes a reader blocked in
        // readUtf8Line throw, which ends its task.
        super.onDestroy();
        closeThreadPool();
        closeSocket();
        unregisterReceiver(connectedReceiver);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Accepts null and only logs a failure to close, so teardown can continue.
     */
    private void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. The fields are set to null, so
     * callers must create new executors before reconnecting.
     */
    private void closeThreadPool() {
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }

        if (mCachedThreadPool != null) {
            mCachedThreadPool.shutdownNow();
            mCachedThreadPool = null;
        }
    }

    /**
     * mSocket is cleared only when close succeeds; the checks elsewhere treat null as no
     * connection.
     */
    private void closeSocket(){
        if (mSocket != null) {
            try {
                mSocket.close();
                mSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
