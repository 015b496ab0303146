package com.drametor.zzoa.support;

import org.junit.After;
import org.junit.Before;

import stub.backend.BackendStub;

/**
 * The setup the app's tests share: a fresh backend stand-in the app points at before each test,
 * stopped after it (TestBackend.start/stop). A test class's own @Before runs after startBackend.
 */
public abstract class BackendTest {
    protected BackendStub stub;

    @Before
    public void startBackend() {
        stub = TestBackend.start();
    }

    @After
    public void stopBackend() {
        TestBackend.stop(stub);
    }
}
