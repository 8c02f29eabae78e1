package testsupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import conf.SimConfFile;
import testUtil.TestProcessCache;
import utility.XmlUtility;

/**
 * Helpers shared by the tests: the test database (src/test/resources/sim-test.conf, section DB)
 * rebuilt from the shipped schema, stdout capture, and calls to the clients' private methods that
 * lie behind the licence check.
 */
public final class TestSupport {

	public interface Body {
		void run() throws Exception;
	}

	private TestSupport() {
	}

	/** Empties the test database, recreates it from the shipped schema, then runs the statements. */
	public static void resetDb(String... statements) throws Exception {
		new File("target/sim/pitagora").mkdirs();
		try (Connection c = connection(); Statement st = c.createStatement()) {
			st.execute("DROP ALL OBJECTS");
			st.execute("RUNSCRIPT FROM 'src/main/resources/db/schema.sql'");
			for (String sql : statements) {
				st.execute(sql);
			}
		}
	}

	public static Connection connection() throws Exception {
		Properties db = SimConfFile.getInstance().ReadSection("DB");
		return DriverManager.getConnection(db.getProperty("url"), db.getProperty("user"), db.getProperty("password"));
	}

	/** Runs the body and returns what it printed on System.out. */
	public static String stdout(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			body.run();
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	/** Calls a (private) method by name on target (an instance, or a Class for a static method). */
	public static Object call(Object target, String name, Object... args) throws Exception {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : type.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				try {
					return m.invoke(target instanceof Class ? null : target, args);
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
					throw (Error) e.getCause();
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** The XML of each object in the test process cache under tipo, in the order they were added. */
	public static List<String> cachedXml(int tipo) throws Exception {
		Field items = TestProcessCache.class.getDeclaredField("items");
		items.setAccessible(true);
		List<String> l = new ArrayList<>();
		for (Object o : (List<?>) ((Map<?, ?>) items.get(TestProcessCache.getInstance())).get(tipo))
			l.add(XmlUtility.getXmlStringFromCastorXmlObject(o, false));
		return l;
	}
}
