// Stand-in for Oracle ADF's runtime (not Oracle's code): reads the plain XML definitions and
// settings from the class path and creates the classes that they name.
package oracle.jbo.server;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DefinitionFile {
    private DefinitionFile() {
    }

    /** The root element of the class path resource at that path. */
    public static Element read(String resource) {
        InputStream in = DefinitionFile.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new JboException("No definition at " + resource);
        }
        try (in) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    /** The root element of the definition of that full name, such as zalnoto.model.views.AppWhOrgVO. */
    public static Element readDefinition(String name) {
        return read(name.replace('.', '/') + ".xml");
    }

    /** The child elements with one of those tags, in document order. */
    public static List<Element> children(Element parent, String... tags) {
        List<Element> found = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && Arrays.asList(tags).contains(((Element)n).getTagName())) {
                found.add((Element)n);
            }
        }
        return found;
    }

    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }

    static Class<?> type(String className) {
        try {
            return className.isEmpty() ? null : Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new JboException(e);
        }
    }
}
