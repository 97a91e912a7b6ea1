/*
 * Runs a small HTTP server on a free loopback port for tests. A daemon thread accepts one
 * connection at a time, reads the request headers up to the blank line, then reads as many body
 * characters as Content-Length gives, records the body in bodies and writes back the same fixed
 * 200 reply, closing the connection each time. close shuts the server socket, which ends the
 * accept loop.
 */
package com.selroNex.sdk;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A loopback HTTP server for the tests: answers every request with one reply and keeps each request's body. It takes
 * the hidden (empty) header names of the SDK's requests as they come, which a strict server rejects.
 */
public final class LoopbackServer implements Closeable {
    /**
     * A copy-on-write list because the accept thread appends while the test thread reads.
     */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    /**
     * Port 0 lets the system pick a free port, which url reads back; the backlog holds up to 5
     * waiting connections.
     */
    private final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());

    public LoopbackServer(String reply) throws IOException {
        // The reply is built once and sent for every request, with Connection: close so clients do
        // not reuse the socket.
        byte[] answer = ("HTTP/1.1 200 OK\r\nContent-Length: " + reply.length() + "\r\nConnection: close\r\n\r\n" + reply)
                .getBytes(StandardCharsets.UTF_8);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // Without a Content-Length header the length stays 0 and no body is
                            // read.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] body = new char[length];
                    // read may return fewer characters than asked, so it loops until the body is
                    // complete.
                    for (int n = 0; n < length; ) {
                        n += in.read(body, n, length - n);
                    }
                    bodies.add(new String(body));
                    s.getOutputStream().write(answer);
                } catch (IOException e) {
                    // Any I/O error, including accept failing once close has run, ends the thread.
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getLocalPort() + path;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
