/*
 * Test entity with a name, a large-object memo and a list of Child rows that cascades every
 * operation. The varargs constructor creates one Child per given name and points each child back
 * at this parent.
 */
package jp.co.pelvaza.kinshasa.framework.persistence;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;

/** A test entity with children. */
@Entity
public class Parent extends AbstractEntity {
    @Id @GeneratedValue
    public Long id;
    public String name;
    @Lob
    public String memo;
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    public List<Child> children = new ArrayList<Child>();

    public Parent() {
    }

    /**
     * Each Child's parent field is set because mappedBy makes Child.parent the owning side of the
     * relation. With no names the list stays empty.
     */
    public Parent(String name, String... children) {
        this.name = name;
        for (String child : children) {
            Child c = new Child();
            c.name = child;
            c.parent = this;
            this.children.add(c);
        }
    }
}
