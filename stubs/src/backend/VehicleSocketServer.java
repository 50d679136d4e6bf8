// Stand-in for the vehicle live-data socket server (socket.vehicle-service.example:8908): takes the
// app's "$P9^phone^time|1:0|V:3" heartbeat lines (answered "ok") and, for every car that phone may
// use, writes "$Pn^VIN^yyyyMMddHHmmss|data|V:<data length>" lines computed from the car's current
// state, every second and right after a command changed a car.
package backend;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class VehicleSocketServer {
    volatile BackendState state;
    private final ServerSocket server = new ServerSocket();
    /** Connected sockets and the phone each one announced ("" until its first $P9 line). */
    private final Map<Socket, String> clients = new ConcurrentHashMap<>();
    private volatile boolean running = true;

    VehicleSocketServer(BackendState state, int port) throws Exception {
        this.state = state;
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("socket.vehicle-service.example"), port));
        daemon(() -> {
            while (running) {
                try {
                    Socket s = server.accept();
                    clients.put(s, "");
                    daemon(() -> read(s));
                } catch (Exception e) {
                    if (!running) return;
                }
            }
        });
        daemon(() -> {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                BackendState current = this.state;   // the state reset() put in place
                synchronized (current) {
                    current.tick();
                }
                pushNow();
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-socket");
        t.setDaemon(true);
        t.start();
    }

    private void read(Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.trim().split("\\^");
                if (parts.length < 2 || !parts[0].equals("$P9")) continue;
                clients.put(s, parts[1]);
                write(s, "ok\r\n");
                send(s);
            }
        } catch (Exception ignored) {
        }
        close(s);
    }

    private void write(Socket s, String text) {
        try {
            synchronized (s) {
                s.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
            }
        } catch (Exception e) {
            close(s);
        }
    }

    private void close(Socket s) {
        clients.remove(s);
        try {
            s.close();
        } catch (Exception ignored) {
        }
    }

    /** Sends the state of every car to every client, e.g. right after a lock_car.do command. */
    void pushNow() {
        for (Socket s : clients.keySet()) send(s);
    }

    /** The $P7, $P0-$P4 and $P8 lines of each car the client's phone may use. */
    private void send(Socket s) {
        String phone = clients.get(s);
        if (phone == null || phone.isEmpty()) return;
        StringBuilder out = new StringBuilder();
        synchronized (state) {
            for (BackendState.Car car : state.carsOf(phone)) {
                line(out, "$P7", car.vin, "1:" + (car.online ? 0 : 1));
                if (!car.online) continue;
                double[] drive = BackendServer.driveData(state, car);
                line(out, "$P0", car.vin, "1:" + car.lat + ",2:" + car.lng);
                line(out, "$P1", car.vin, "1:" + BackendState.round(car.mileage, 1) + ",2:" + Math.round(car.fuel));
                line(out, "$P2", car.vin, "1:" + BackendState.round(car.innerTem, 1));
                line(out, "$P3", car.vin, "1:" + (car.started ? 1 : 2));
                line(out, "$P4", car.vin, "1:" + (car.locked ? 0 : 1) + ",2:" + hex(car.doors) + ",3:" + hex(car.windows));
                line(out, "$P8", car.vin, "1:" + drive[0] + ",2:" + drive[1] + ",3:" + drive[2]);
            }
        }
        if (out.length() > 0) write(s, out.toString());
    }

    static String hex(int bits) {
        return String.format(Locale.ROOT, "%02X", bits & 0xFF);
    }

    private static void line(StringBuilder out, String type, String vin, String data) {
        out.append(type).append('^').append(vin).append('^').append(BackendState.STAMP.format(LocalDateTime.now()))
                .append('|').append(data).append("|V:").append(data.length()).append("\r\n");
    }

    void close() {
        running = false;
        try {
            server.close();
        } catch (Exception ignored) {
        }
        for (Socket s : clients.keySet()) close(s);
    }
}
