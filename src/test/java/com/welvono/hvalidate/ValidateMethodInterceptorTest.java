/*
 * Drives the proxied UserService from Example.Config: each test provokes a rejection through
 * rejected, checks the sizes and keys of the error list and map, and then makes calls that must
 * succeed.
 */
package com.welvono.hvalidate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvono.hvalidate.Example.User;
import com.welvono.hvalidate.Example.UserService;
import com.welvono.hvalidate.exception.ValidateException;

import java.util.Collections;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ValidateMethodInterceptorTest {
    /**
     * One context is shared by all tests and never closed.
     */
    private static final UserService SERVICE = new AnnotationConfigApplicationContext(Example.Config.class).getBean(UserService.class);

    /**
     * Returns the ValidateException the call throws; a normal return fails the test, and any other
     * exception propagates.
     */
    private static ValidateException rejected(Runnable call) {
        try {
            call.run();
        } catch (ValidateException e) {
            return e;
        }
        throw new AssertionError("no ValidateException");
    }

    @Test
    public void checksEveryMarkedArgumentBeforeTheCall() {
        int calls = Example.UserServiceImpl.calls;
        // A blank name and a null name in the two marked arguments give two errors under the same
        // key, name, so the map keeps one entry; the blank third argument is ignored.
        ValidateException e = rejected(() -> SERVICE.save(new User("", null), new User(null, null), new User("", null)));
        assertEquals(2, e.getErrorList().size());
        assertEquals(Collections.singleton("name"), e.getErrorMap().keySet());
        assertEquals(calls, Example.UserServiceImpl.calls);
        assertEquals("saved Tom", SERVICE.save(new User("Tom", null), new User("Ann", null), null));
        // A null marked argument is accepted.
        assertEquals("saved Tom", SERVICE.save(new User("Tom", null), null, null));
    }

    @Test
    public void checksOnlyTheGivenGroup() {
        // Only @Null on id is reported; the blank name, a default-group constraint, is not.
        assertEquals(Collections.singleton("id"), rejected(() -> SERVICE.insert(new User("", 1L))).getErrorMap().keySet());
        assertEquals(Collections.singleton("id"), rejected(() -> SERVICE.update(new User("", null))).getErrorMap().keySet());
        assertEquals("updated 1", SERVICE.update(new User("", 1L)));
    }

    @Test
    public void labelsLabelledFieldsOnly() {
        User user = new User("", null);
        user.note = "too long";
        user.leader = new User("", null);
        ValidateException e = rejected(() -> SERVICE.save(user, new User("Ann", null), null));
        // Errors come from the blank name, the long note and the blank leader.name; only the
        // labelled top-level field gets its prefix.
        assertEquals(3, e.getErrorList().size());
        assertTrue(e.getErrorList().contains("名称" + e.getErrorMap().get("name")));
        assertTrue(e.getErrorList().contains(e.getErrorMap().get("note")));
        assertTrue(e.getErrorList().contains(e.getErrorMap().get("leader.name")));
    }
}
