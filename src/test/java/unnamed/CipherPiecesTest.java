/*
 * Checks three transform classes that each read and rewrite the long fields of one shared state
 * object when processBlock runs. The test fills every public field from a fixed-seed Random so
 * that runs repeat, snapshots the fields in name order before and after a call, and checks the
 * result against a recorded hash and against a second run. The byte arrays passed in, even null,
 * do not change the result. Because the state is held by reference, two instances on one state
 * behave like one instance called twice.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

import org.junit.Test;

import com.google.android.gms.internal.b;

/**
 * The three cipher classes mix the Play Services state object in place.
 */
public class CipherPiecesTest {

	private static final Field[] FIELDS = b.class.getFields();
	static {
		// getFields returns fields in no fixed order, so they are sorted by name to make the
		// positions in values, and the hash over them, stable.
		Arrays.sort(FIELDS, Comparator.comparing(Field::getName));
	}

	/** Arrays.hashCode of all fields, by name, after one call on seeded(); per cipher. */
	private static final int[] AFTER_ONE_CALL = { -576140605, -1155473135, 1150986279 };

	private static b seeded() throws Exception {
		// The same seed on every call makes two seeded() states start out equal.
		Random random = new Random(20140305L);
		b state = new b();
		for (Field f : FIELDS) {
			f.setLong(state, random.nextLong());
		}
		return state;
	}

	private static long[] values(b state) throws Exception {
		long[] v = new long[FIELDS.length];
		for (int i = 0; i < v.length; i++) {
			v[i] = FIELDS[i].getLong(state);
		}
		return v;
	}

	/**
	 * Kinds 0 and 1 pick the first two classes; any other kind falls through to StateTransform.
	 */
	private static BlockTransform cipher(int kind, b state) {
		switch (kind) {
		case 0:
			return new BitsliceCipher(state, new CipherMarker());
		case 1:
			return new StateCipher(state, new ConstructorAccess());
		default:
			return new StateTransform(state, new AccessMarker());
		}
	}

	@Test
	public void processBlockMixesTheStateInPlaceDeterministically() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			b state = seeded();
			long[] before = values(state);
			// The 8-byte arrays here and the nulls below give equal states, which shows the arrays
			// play no part.
			cipher(kind, state).processBlock(new byte[8], new byte[8]);
			long[] after = values(state);
			assertFalse(Arrays.equals(before, after));
			assertEquals(AFTER_ONE_CALL[kind], Arrays.hashCode(after));
			b fresh = seeded();
			cipher(kind, fresh).processBlock(null, null);
			assertArrayEquals(after, values(fresh));
		}
	}

	@Test
	public void lastLinesLeaveTheirRelations() throws Exception {
		// After one call from the seeded state, these fields equal bit expressions of the others.
		b s = seeded();
		cipher(0, s).processBlock(null, null);
		assertEquals(s.ab & ~s.T, s.aL);
		assertEquals((s.ab | s.T) & ~s.D, s.bj);
		assertEquals(s.T & ~s.ab, s.cb);

		s = seeded();
		cipher(1, s).processBlock(null, null);
		assertEquals(s.e ^ (s.A & ~s.cz), s.cv);
		assertEquals((s.at ^ (s.Q & ~(s.A & s.e))) & ~s.bu, s.cs);
		assertEquals(s.Q & ~(s.cE ^ (s.A & s.Y)), s.bI);

		s = seeded();
		cipher(2, s).processBlock(null, null);
		assertEquals(s.N & ~s.F, s.bt);
		assertEquals(s.N & ~s.F, s.bv);
		assertEquals(s.N & s.F, s.bo);
		assertEquals(s.F ^ s.N, s.aN);
		assertEquals((s.c | s.bk) ^ s.aT, s.ap);
	}

	@Test
	public void twoInstancesOnOneStateSeeEachOthersChanges() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			b shared = seeded();
			// Two instances run in turn on one state end up where one instance run twice does, and
			// not where a single call leaves it, so each call builds on the state before it.
			cipher(kind, shared).processBlock(null, null);
			cipher(kind, shared).processBlock(null, null);
			b alone = seeded();
			BlockTransform single = cipher(kind, alone);
			single.processBlock(null, null);
			long[] once = values(alone);
			single.processBlock(null, null);
			assertArrayEquals(values(alone), values(shared));
			assertFalse(Arrays.equals(once, values(shared)));
		}
	}
}
