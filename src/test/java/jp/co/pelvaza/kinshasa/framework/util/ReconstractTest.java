/*
 * Covers two ways of rebuilding a bean and one way of rewriting an object graph. Reconstract
 * builds a bean from a Base64 string of Java-serialized bytes, or from an XML string and a target
 * class. BeanParser walks an object graph with a visitor and returns a new object only where the
 * visitor changed something. Unchanged parts are shared with the input, and the input itself is
 * not modified.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.bean.BeanParseContext;
import jp.co.pelvaza.kinshasa.framework.bean.BeanParser;
import jp.co.pelvaza.kinshasa.framework.bean.BeanVisitor;

import org.junit.Test;

/**
 * Beans rebuilt from Base64 serialized bytes and from XML, and object graphs rewritten by
 * BeanParser.
 */
public class ReconstractTest {

    /**
     * Serializable so it can go through ObjectOutputStream. Its next field lets the parser walk
     * into a nested bean.
     */
    public static class Item implements Serializable {
        String name;
        int count;
        List<String> tags = new ArrayList<String>();
        Item next;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public Item getNext() {
            return next;
        }

        public void setNext(Item next) {
            this.next = next;
        }
    }

    @Test
    public void beanFromBinaryAndFromXml() throws Exception {
        Item item = new Item();
        item.setName("pen");
        // The bean is serialized with standard Java serialization and then Base64-encoded.
        // binaryToBean is given the encoded text, not the raw bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(item);
        out.close();
        String binary = Injector.getInstance(Base64.class).encodeBytes(bytes.toByteArray());
        assertEquals("pen", ((Item) Reconstract.binaryToBean(binary)).getName());

        // Child elements set the matching properties, and the text "3" is converted to the int
        // count.
        Item read = Reconstract.xmlToBean("<ReconstractTestItem><name>ink</name><count>3</count></ReconstractTestItem>", Item.class);
        assertEquals("ink", read.getName());
        assertEquals(3, read.getCount());
    }

    /** Upper-cases every string; everything else is walked on. */
    static class Upper implements BeanVisitor {
        /**
         * A string is replaced by its upper-case form, and the context is marked as changed. Any
         * other value is passed to proceed, so the parser goes on walking inside it.
         */
        public void visit(Object property, BeanParseContext context) {
            if (property instanceof String) {
                context.setResult(((String) property).toUpperCase());
                context.setTrancefered(true);
            } else {
                context.proceed(property);
            }
        }
    }

    @Test
    public void parserRebuildsOnlyWhatChanged() {
        Item leaf = new Item();
        leaf.setCount(2);
        Item root = new Item();
        root.setName("a");
        root.setTags(new ArrayList<String>(Arrays.asList("x", "y")));
        root.setNext(leaf);
        BeanParser parser = Injector.getInstance(BeanParser.class);
        // Trace: the root's name "a" and tags "x" and "y" are strings, so they change and the root
        // is rebuilt as a new Item.
        Item copy = parser.parse(root, new Upper());
        assertNotSame(root, copy);
        assertEquals("A", copy.getName());
        assertEquals(Arrays.asList("X", "Y"), copy.getTags());
        // The leaf has a null name and an empty tag list, so nothing in it changes and the copy
        // keeps the same leaf instance.
        assertSame(leaf, copy.getNext());
        // The input graph is left as it was; only the copy holds the upper-case values.
        assertEquals("a", root.getName());
        // With nothing changed anywhere in the leaf, parse hands back the same object it was
        // given.
        assertSame(leaf, parser.parse(leaf, new Upper()));
    }
}
