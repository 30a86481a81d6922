/*
 * Checks how ParamBuilder turns its entries into a query string and a JSON body. Null values are
 * skipped, values are form-encoded, an existing query is extended with &, and the JSON body
 * decodes back to the original text.
 */
package com.eltaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamBuilderTest {

    @Test
    public void fullUrlEncodesValuesAndJoinsAfterExistingQuery() {
        ParamBuilder builder = new ParamBuilder();
        builder.put("key", "a b&c");
        builder.put("skipped", null);
        // Form encoding turns the space into + and & into %26, and the null entry adds nothing.
        assertEquals("http://h/api?key=a+b%26c", builder.getFullUrl("http://h/api"));
        // The existing "x=1" comes first and the builder's pair is joined after it with &.
        assertEquals("http://h/api?x=1&key=a+b%26c", builder.getFullUrl("http://h/api?x=1"));
    }

    @Test
    public void paramsDecodeBackToJson() {
        ParamBuilder builder = new ParamBuilder();
        builder.put("name", "张 三");
        builder.addString("raw", "1,2");
        assertEquals("张 三", com.alibaba.fastjson.JSON.parseObject(builder.getParams()).getString("name"));
        assertTrue(builder.getParams().contains("\"raw\":\"1,2\""));
    }

    @Test
    public void objectValuesKeepPlusPercentAndAmpersand() {
        ParamBuilder builder = new ParamBuilder();
        builder.addParam(com.alibaba.fastjson.JSON.parseObject("{\"key\":\"a+b 100%&c\"}"));
        assertEquals("a+b 100%&c", com.alibaba.fastjson.JSON.parseObject(builder.getParams()).getString("key"));
        // From a JSON object, + and % are escaped as well (%2B, %25), so a value that already
        // holds them survives the trip.
        assertEquals("http://h/api?key=a%2Bb+100%25%26c", builder.getFullUrl("http://h/api"));
    }
}
