/*
 * Host stand-in: the host's connection to its server. The server can't be had, so each request is
 * handed to the in-process stand-in stubs.host.HostServer on a network thread, and the reply (or
 * error) reaches the delegate on that thread, as with the real connection.
 */
package org.telegram.tgnet;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.UserConfig;

import stubs.host.HostServer;

public class ConnectionsManager {

    public static final int RequestFlagFailOnServerErrors = 2;

    private static final ConnectionsManager[] Instance = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];
    private static final ExecutorService networkQueue = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "networkQueue");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicInteger lastRequestToken = new AtomicInteger(1);
    private final Set<Integer> cancelled = Collections.synchronizedSet(new HashSet<>());

    public static synchronized ConnectionsManager getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new ConnectionsManager();
        }
        return Instance[num];
    }

    public int sendRequest(TLObject object, RequestDelegate completionBlock) {
        return sendRequest(object, completionBlock, 0);
    }

    /**
     * Flags are ignored here, unlike the app's manager.
     */
    public int sendRequest(TLObject object, RequestDelegate completionBlock, int flags) {
        int token = lastRequestToken.getAndIncrement();
        networkQueue.execute(() -> {
            TLObject response = null;
            TLRPC.TL_error error = null;
            try {
                response = HostServer.getInstance().answer(object);
            } catch (HostServer.RpcException e) {
                error = e.error;
            }
            if (!cancelled.remove(token)) {
                completionBlock.run(response, error);
            }
        });
        return token;
    }

    /**
     * notifyServer is ignored here; the app tells the server.
     */
    public void cancelRequest(int token, boolean notifyServer) {
        cancelled.add(token);
    }
}
