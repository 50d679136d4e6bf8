// Stand-in for the vehicle live-data socket server (socket.vehicle-service.example:8908): takes the
// app's "$P9^phone^time|1:0|V:3" heartbeat lines and, for every car that phone may use, writes
// "$Pn^VIN^yyyyMMddHHmmss|data|V:<data length>" lines computed from the car's current state, every
// second and right after a command changed the car.
package backend;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

final class VehicleSocketServer {
    private final BackendState state;
    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;

    private final class Client {
        final Socket socket;
        volatile String phone;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void write(String text) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    VehicleSocketServer(BackendState state, int port) throws Exception {
        this.state = state;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        daemon("backend-socket-accept", this::acceptLoop);
        daemon("backend-socket-tick", () -> {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (state) {
                    state.tick();
                }
                for (Client c : clients) send(c);
            }
        });
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Client c = new Client(server.accept());
                clients.add(c);
                daemon("backend-socket-client", () -> read(c));
            } catch (Exception e) {
                if (!running) return;
            }
        }
    }

    private void read(Client c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\^");
                if (parts.length >= 2 && parts[0].equals("$P9")) {
                    c.phone = parts[1];
                    c.write("ok\r\n");
                    send(c);
                }
            }
        } catch (Exception ignored) {
        } finally {
            c.close();
        }
    }

    /** Pushes the state of every car at once, e.g. after a lock_car.do command. */
    void pushNow() {
        for (Client c : clients) send(c);
    }

    private void send(Client c) {
        if (c.phone == null) return;
        StringBuilder out = new StringBuilder();
        synchronized (state) {
            for (BackendState.Car car : state.carsOf(c.phone)) lines(car, out);
        }
        if (out.length() > 0) c.write(out.toString());
    }

    /** The $P0-$P4, $P7 and $P8 lines of one car. */
    private void lines(BackendState.Car car, StringBuilder out) {
        line(out, "$P7", car.vin, "1:" + (car.online ? 0 : 1));
        if (!car.online) return;
        line(out, "$P0", car.vin, "1:" + car.lat + ",2:" + car.lng);
        line(out, "$P1", car.vin, "1:" + BackendState.round(car.mileage, 1) + ",2:" + (int) Math.round(car.fuel));
        line(out, "$P2", car.vin, "1:" + BackendState.round(car.innerTem, 1));
        line(out, "$P3", car.vin, "1:" + (car.started ? 1 : 2));
        line(out, "$P4", car.vin, "1:" + (car.locked ? 0 : 1) + ",2:" + hex(car.doors) + ",3:" + hex(car.windows));
        double[] drive = BackendServer.driveData(state, car);
        line(out, "$P8", car.vin, "1:" + drive[0] + ",2:" + drive[1] + ",3:" + drive[2]);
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
        for (Client c : clients) c.close();
    }
}
