package jp.co.pelvaza.kinshasa.framework.persistence;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/** A test entity belonging to a {@link Parent}. */
@Entity
public class Child extends AbstractEntity {
    @Id @GeneratedValue
    public Long id;
    public String name;
    @ManyToOne
    public Parent parent;
}
