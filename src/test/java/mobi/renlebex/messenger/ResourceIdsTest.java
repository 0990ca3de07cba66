/*
 * Walks the res directory. In values it pulls the names of strings, string arrays and declared ids
 * from three XML files with a regex; in every other directory it takes each file name without its
 * extension. Each name is read as a static field of the matching R inner class, and the id must
 * resolve back to package:type/name. The count guard proves the walk actually found resources.
 */
package mobi.renlebex.messenger;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every resource the project ships resolves, through the id that R gives it, to its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyShippedResourceHasItsIdInR() throws Exception {
		int checked = 0;
		for (File dir : new File("src/main/res").listFiles()) {
			if (dir.getName().equals("values")) {
				for (String file : new String[] { "strings.xml", "arrays.xml", "ids.xml" }) {
					String xml = new String(Files.readAllBytes(new File(dir, file).toPath()));
					// Group 1 is the tag and group 2 the resource name.
					Matcher m = Pattern.compile("<(string|string-array|item type=\"id\") name=\"(\\w+)\"").matcher(xml);
					while (m.find()) {
						// Maps the tag to its R class: string stays string, the id item becomes id
						// and string-array becomes array.
						String type = m.group(1).equals("string") ? "string" : m.group(1).startsWith("item") ? "id" : "array";
						check(type, m.group(2));
						checked++;
					}
				}
			} else {
				for (File file : dir.listFiles()) {
					// The directory name serves as the R type, and the file name up to its first
					// dot as the field.
					check(dir.getName(), file.getName().replaceAll("\\..*", ""));
					checked++;
				}
			}
		}
		assertEquals(true, checked > 90);
	}

	private void check(String type, String name) throws Exception {
		// Reflection reads the id, so a name absent from R fails with NoSuchFieldException instead
		// of passing.
		int id = Class.forName("mobi.renlebex.messenger.R$" + type).getField(name).getInt(null);
		assertEquals("mobi.renlebex.messenger:" + type + "/" + name, RuntimeEnvironment.getApplication().getResources().getResourceName(id));
	}
}
