package obvero.pilot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;

public class CsvParserTest {
    csvparser parser = new csvparser();

    @Test
    public void parsesAndWritesQuotedFieldsAndLineEnds() throws Exception {
        List rows = parser._parserows("a,\"b,c\",\"say \"\"hi\"\"\"\r\n1,2\nx", ",", false);
        assertEquals(3, rows.getSize());
        assertArrayEquals(new String[] {"a", "b,c", "say \"hi\""}, (String[]) rows.Get(0));
        // short rows are padded with ""
        assertArrayEquals(new String[] {"1", "2", ""}, (String[]) rows.Get(1));
        assertArrayEquals(new String[] {"x", "", ""}, (String[]) rows.Get(2));

        // keep-position true skips the first row
        List data = parser._parserows("h1,h2\n1,2", ",", true);
        assertEquals(1, data.getSize());
        assertArrayEquals(new String[] {"1", "2"}, (String[]) data.Get(0));
        assertEquals(0, parser._parserows("", ",", false).getSize());

        rows.Add(new String[] {"last"});
        assertEquals("a,\"b,c\",\"say \"\"hi\"\"\"\n1,2,\nx,,\nlast", parser._listtocsv(rows, ","));
    }
}
