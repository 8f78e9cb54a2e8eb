/*
 * Holds the settings of one push notification (text, localization keys and arguments, sound,
 * vibration, lights, priority, visibility and the like) as a mutable object that the coral
 * annotations expose for serialization. Callers either use the setters directly or chain the
 * nested Builder's with-methods and call build, which creates a fresh instance and copies every
 * builder field onto it through the setters in populate. Equality, hashing and the deprecated
 * natural ordering all walk the same properties in the same order, so each one depends on the
 * others only by that shared list. Setters store whatever reference they get, so lists passed in
 * stay shared with the caller.
 */
package com.amazon.whisperpushservice;

import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.List;

/**
 * The coral annotations mark this class as a model shape that may serve as both input and output
 * wrapper, and give its XML element name and namespace for serialization.
 */
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
@XmlName("Notification")
public class Notification implements Comparable<Notification> {
    private String body;

    private String body_loc_key;

    // Stored by reference as the caller passed it, so later changes to that list show through this
    // object and change its hash code.
    private List<String> body_loc_args;

    // Compared through its own equals, hashCode and, if it implements it, compareTo, none of which
    // are shown here.
    private LightSettings light_settings;

    private List<String> vibrate_timings;

    private String click_action;

    private String tag;

    private String image;

    private String event_time;

    // An int that is 0 until set, and neither the setter nor the builder checks its range.
    private int notification_priority;

    // Primitive flags start as false, so an unset flag and an explicit false look the same to
    // equals, hashCode and compareTo.
    private boolean default_vibrate_timings;

    private String ticker;

    private String icon;

    private String sound;

    private String color;

    private String title_loc_key;

    private String title;

    private String channel_id;

    private boolean local_only;

    private boolean sticky;

    private List<String> title_loc_args;

    private boolean default_sound;

    private boolean default_light_settings;

    private int notification_count;

    private int visibility;

    /**
     * @return a new {@link Builder} for {@link Notification}
     */
    public static Notification.Builder builder() {
        // Each call returns a new Builder whose fields start at Java defaults: null references,
        // false flags and 0 ints.
        return new Notification.Builder();
    }

    // Boolean properties use the is-prefix getter form, while every other property uses get.
    public boolean isLocal_only() {
        return this.local_only;
    }

    public void setLocal_only(boolean local_only) {
        this.local_only = local_only;
    }

    // The getter returns the stored list itself, not a copy, so a caller that mutates it changes
    // this notification's equality and hash.
    @ListMemberConstraint({@NestedConstraints()})
    public List<String> getBody_loc_args() {
        return this.body_loc_args;
    }

    // Accepts null, and equals, hashCode and compareTo all handle a null list.
    public void setBody_loc_args(List<String> body_loc_args) {
        this.body_loc_args = body_loc_args;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody_loc_key() {
        return this.body_loc_key;
    }

    public void setBody_loc_key(String body_loc_key) {
        this.body_loc_key = body_loc_key;
    }

    public boolean isDefault_light_settings() {
        return this.default_light_settings;
    }

    public void setDefault_light_settings(boolean default_light_settings) {
        this.default_light_settings = default_light_settings;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getEvent_time() {
        return this.event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public int getVisibility() {
        return this.visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getTicker() {
        return this.ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public boolean isDefault_vibrate_timings() {
        return this.default_vibrate_timings;
    }

    public void setDefault_vibrate_timings(boolean default_vibrate_timings) {
        this.default_vibrate_timings = default_vibrate_timings;
    }

    public int getNotification_count() {
        return this.notification_count;
    }

    public void setNotification_count(int notification_count) {
        this.notification_count = notification_count;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public boolean isDefault_sound() {
        return this.default_sound;
    }

    public void setDefault_sound(boolean default_sound) {
        this.default_sound = default_sound;
    }

    public String getClick_action() {
        return this.click_action;
    }

    public void setClick_action(String click_action) {
        this.click_action = click_action;
    }

    public String getTitle_loc_key() {
        return this.title_loc_key;
    }

    public void setTitle_loc_key(String title_loc_key) {
        this.title_loc_key = title_loc_key;
    }

    // Returns the same LightSettings instance that was set, so changes made through it are visible
    // here.
    public LightSettings getLight_settings() {
        return this.light_settings;
    }

    public void setLight_settings(LightSettings light_settings) {
        this.light_settings = light_settings;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @ListMemberConstraint({@NestedConstraints()})
    public List<String> getVibrate_timings() {
        return this.vibrate_timings;
    }

    public void setVibrate_timings(List<String> vibrate_timings) {
        this.vibrate_timings = vibrate_timings;
    }

    public int getNotification_priority() {
        return this.notification_priority;
    }

    public void setNotification_priority(int notification_priority) {
        this.notification_priority = notification_priority;
    }

    @ListMemberConstraint({@NestedConstraints()})
    public List<String> getTitle_loc_args() {
        return this.title_loc_args;
    }

    public void setTitle_loc_args(List<String> title_loc_args) {
        this.title_loc_args = title_loc_args;
    }

    public String getSound() {
        return this.sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int hashCode() {
        // Feeds the class-name seed plus every property, in a fixed order, into Arrays.hashCode.
        // That method starts at 1 and for each element computes 31 times the running result plus
        // the element's hash, with null counting as 0. Booleans box to Boolean, whose hash is 1231
        // for true and 1237 for false, and ints box to Integer, whose hash is the value. For two
        // elements a and b the result is 31 * (31 * 1 + hash(a)) + hash(b). The properties match
        // those in equals, so equal notifications always get equal hashes.
        return internalHashCodeCompute(Notification.classNameHashCode, this.isLocal_only(), this.getBody_loc_args(), this.isSticky(), this.getTitle(), this.getBody_loc_key(), this.isDefault_light_settings(), this.getColor(), this.getEvent_time(), this.getVisibility(), this.getTicker(), this.isDefault_vibrate_timings(), this.getNotification_count(), this.getChannel_id(), this.isDefault_sound(), this.getClick_action(), this.getTitle_loc_key(), this.getLight_settings(), this.getTag(), this.getIcon(), this.getBody(), this.getVibrate_timings(), this.getNotification_priority(), this.getTitle_loc_args(), this.getSound(), this.getImage());
    }

    // Computed once when the class loads. The single String argument is wrapped in a one-element
    // array, so the seed is 31 plus the string's own hash. The field is declared below hashCode,
    // but static initialization finishes before any instance can call it.
    private static final int classNameHashCode = Notification.internalHashCodeCompute("com.amazon.whisperpushservice.Notification");


    // The varargs parameter boxes primitive arguments, which lets booleans, ints, lists and
    // strings share one hashing path.
    private static int internalHashCodeCompute(final Object... objs) {
        return Arrays.hashCode(objs);
    }

    @Override
    public boolean equals(final Object obj) {
        // instanceof is false for null, so equals(null) returns false without dereferencing.
        // Subclass instances also pass this check.
        if (!(obj instanceof Notification)) {
            return false;
        }

        // The cast is safe because the instanceof test above returned true.
        Notification r = (Notification) obj;
        // The && chain stops at the first property that differs, and the properties are checked in
        // the same order hashCode and compareTo use. Lists compare with List.equals, which is
        // element by element and in order.
        return
            Notification.internalEqualityCheck(this.isLocal_only(), r.isLocal_only()) &&
            Notification.internalEqualityCheck(this.getBody_loc_args(), r.getBody_loc_args()) &&
            Notification.internalEqualityCheck(this.isSticky(), r.isSticky()) &&
            Notification.internalEqualityCheck(this.getTitle(), r.getTitle()) &&
            Notification.internalEqualityCheck(this.getBody_loc_key(), r.getBody_loc_key()) &&
            Notification.internalEqualityCheck(this.isDefault_light_settings(), r.isDefault_light_settings()) &&
            Notification.internalEqualityCheck(this.getColor(), r.getColor()) &&
            Notification.internalEqualityCheck(this.getEvent_time(), r.getEvent_time()) &&
            Notification.internalEqualityCheck(this.getVisibility(), r.getVisibility()) &&
            Notification.internalEqualityCheck(this.getTicker(), r.getTicker()) &&
            Notification.internalEqualityCheck(this.isDefault_vibrate_timings(), r.isDefault_vibrate_timings()) &&
            Notification.internalEqualityCheck(this.getNotification_count(), r.getNotification_count()) &&
            Notification.internalEqualityCheck(this.getChannel_id(), r.getChannel_id()) &&
            Notification.internalEqualityCheck(this.isDefault_sound(), r.isDefault_sound()) &&
            Notification.internalEqualityCheck(this.getClick_action(), r.getClick_action()) &&
            Notification.internalEqualityCheck(this.getTitle_loc_key(), r.getTitle_loc_key()) &&
            Notification.internalEqualityCheck(this.getLight_settings(), r.getLight_settings()) &&
            Notification.internalEqualityCheck(this.getTag(), r.getTag()) &&
            Notification.internalEqualityCheck(this.getIcon(), r.getIcon()) &&
            Notification.internalEqualityCheck(this.getBody(), r.getBody()) &&
            Notification.internalEqualityCheck(this.getVibrate_timings(), r.getVibrate_timings()) &&
            Notification.internalEqualityCheck(this.getNotification_priority(), r.getNotification_priority()) &&
            Notification.internalEqualityCheck(this.getTitle_loc_args(), r.getTitle_loc_args()) &&
            Notification.internalEqualityCheck(this.getSound(), r.getSound()) &&
            Notification.internalEqualityCheck(this.getImage(), r.getImage());
    }

    // lhs == rhs makes two nulls, or the same reference, equal. Otherwise a null lhs is unequal,
    // and a non-null lhs decides by its own equals. Boxed ints and booleans compare by value here,
    // because Integer.equals and Boolean.equals compare contents, not identity.
    private static boolean internalEqualityCheck(final Object lhs, final Object rhs) {
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    // Orders notifications by comparing properties one at a time in the same order as equals, and
    // returns at the first property that decides. Flags put false before true, and ints compare
    // numerically. For references, null sorts first, then a Comparable value uses its own
    // compareTo, and any other unequal pair is ordered by hash code. For example, if both have
    // local_only false and this.body_loc_args is null while the other's is not, the result is -1
    // and no later property is examined.
    @Override
    @Deprecated
    @SuppressWarnings("all")
    public int compareTo(@Deprecated final Notification other) {
        // A null argument puts this instance before it with -1 instead of throwing, so null sorts
        // last relative to this object.
        if (other == null) {
            return -1;
        }

        // Comparing an instance with itself skips all the property checks.
        if (other == this) {
            return 0;
        }

        // false sorts before true: this.local_only false and other true gives -1, and the reverse
        // gives 1. Equal flags fall through to the next property.
        if (!this.isLocal_only() && other.isLocal_only()) {
            return -1;
        } else if (this.isLocal_only() && !other.isLocal_only()) {
            return 1;
        }

        // Each reference property reads both values into locals once, then compares them.
        // Identical references, including both null, skip the whole block and move on.
        final List<String> thisBody_loc_args = this.getBody_loc_args();
        final List<String> otherBody_loc_args = other.getBody_loc_args();
        if (thisBody_loc_args != otherBody_loc_args) {
            if (thisBody_loc_args == null) {
                return -1;
            }
            if (otherBody_loc_args == null) {
                return 1;
            }
            // An ArrayList or another List that doesn't implement Comparable takes the else
            // branch, so lists are ordered by hash code rather than by content.
            if (thisBody_loc_args instanceof Comparable) {
                int c = ((Comparable<List<String>>) thisBody_loc_args).compareTo(otherBody_loc_args);
                if (c != 0) {
                    return c;
                }
            } else if (!thisBody_loc_args.equals(otherBody_loc_args)) {
                // If the two unequal lists have the same hash code, neither branch returns and the
                // comparison moves on to sticky.
                final int hc = thisBody_loc_args.hashCode();
                final int ohc = otherBody_loc_args.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }
        // Same false-before-true rule as local_only, applied to sticky.
        if (!this.isSticky() && other.isSticky()) {
            return -1;
        } else if (this.isSticky() && !other.isSticky()) {
            return 1;
        }

        // Strings are Comparable, so titles are ordered by String.compareTo, which is
        // lexicographic by char value. For example, "Alert" comes before "alert" because 'A' is 65
        // and 'a' is 97. The hash-code fallback below never runs for a String.
        final String thisTitle = this.getTitle();
        final String otherTitle = other.getTitle();
        if (thisTitle != otherTitle) {
            if (thisTitle == null) {
                return -1;
            }
            if (otherTitle == null) {
                return 1;
            }
            if (thisTitle instanceof Comparable) {
                int c = ((Comparable<String>) thisTitle).compareTo(otherTitle);
                if (c != 0) {
                    return c;
                }
            } else if (!thisTitle.equals(otherTitle)) {
                final int hc = thisTitle.hashCode();
                final int ohc = otherTitle.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisBody_loc_key = this.getBody_loc_key();
        final String otherBody_loc_key = other.getBody_loc_key();
        if (thisBody_loc_key != otherBody_loc_key) {
            if (thisBody_loc_key == null) {
                return -1;
            }
            if (otherBody_loc_key == null) {
                return 1;
            }
            if (thisBody_loc_key instanceof Comparable) {
                int c = ((Comparable<String>) thisBody_loc_key).compareTo(otherBody_loc_key);
                if (c != 0) {
                    return c;
                }
            } else if (!thisBody_loc_key.equals(otherBody_loc_key)) {
                final int hc = thisBody_loc_key.hashCode();
                final int ohc = otherBody_loc_key.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }
        // default_light_settings is compared between the body_loc_key and color strings, keeping
        // the property order used by equals.
        if (!this.isDefault_light_settings() && other.isDefault_light_settings()) {
            return -1;
        } else if (this.isDefault_light_settings() && !other.isDefault_light_settings()) {
            return 1;
        }

        final String thisColor = this.getColor();
        final String otherColor = other.getColor();
        if (thisColor != otherColor) {
            if (thisColor == null) {
                return -1;
            }
            if (otherColor == null) {
                return 1;
            }
            if (thisColor instanceof Comparable) {
                int c = ((Comparable<String>) thisColor).compareTo(otherColor);
                if (c != 0) {
                    return c;
                }
            } else if (!thisColor.equals(otherColor)) {
                final int hc = thisColor.hashCode();
                final int ohc = otherColor.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisEvent_time = this.getEvent_time();
        final String otherEvent_time = other.getEvent_time();
        if (thisEvent_time != otherEvent_time) {
            if (thisEvent_time == null) {
                return -1;
            }
            if (otherEvent_time == null) {
                return 1;
            }
            if (thisEvent_time instanceof Comparable) {
                int c = ((Comparable<String>) thisEvent_time).compareTo(otherEvent_time);
                if (c != 0) {
                    return c;
                }
            } else if (!thisEvent_time.equals(otherEvent_time)) {
                final int hc = thisEvent_time.hashCode();
                final int ohc = otherEvent_time.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        // Uses < and > instead of subtraction, so extreme values cannot overflow. Visibility 2
        // against 5 gives -1, and 5 against 2 gives 1.
        if (this.getVisibility() < other.getVisibility()) {
            return -1;
        } else if (this.getVisibility() > other.getVisibility()) {
            return 1;
        }

        final String thisTicker = this.getTicker();
        final String otherTicker = other.getTicker();
        if (thisTicker != otherTicker) {
            if (thisTicker == null) {
                return -1;
            }
            if (otherTicker == null) {
                return 1;
            }
            if (thisTicker instanceof Comparable) {
                int c = ((Comparable<String>) thisTicker).compareTo(otherTicker);
                if (c != 0) {
                    return c;
                }
            } else if (!thisTicker.equals(otherTicker)) {
                final int hc = thisTicker.hashCode();
                final int ohc = otherTicker.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }
        // default_vibrate_timings is compared after ticker and before notification_count,
        // following the equals order.
        if (!this.isDefault_vibrate_timings() && other.isDefault_vibrate_timings()) {
            return -1;
        } else if (this.isDefault_vibrate_timings() && !other.isDefault_vibrate_timings()) {
            return 1;
        }

        // Same numeric rule as visibility: a count of 0, the unset default, sorts before any
        // positive count.
        if (this.getNotification_count() < other.getNotification_count()) {
            return -1;
        } else if (this.getNotification_count() > other.getNotification_count()) {
            return 1;
        }

        final String thisChannel_id = this.getChannel_id();
        final String otherChannel_id = other.getChannel_id();
        if (thisChannel_id != otherChannel_id) {
            if (thisChannel_id == null) {
                return -1;
            }
            if (otherChannel_id == null) {
                return 1;
            }
            if (thisChannel_id instanceof Comparable) {
                int c = ((Comparable<String>) thisChannel_id).compareTo(otherChannel_id);
                if (c != 0) {
                    return c;
                }
            } else if (!thisChannel_id.equals(otherChannel_id)) {
                final int hc = thisChannel_id.hashCode();
                final int ohc = otherChannel_id.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }
        if (!this.isDefault_sound() && other.isDefault_sound()) {
            return -1;
        } else if (this.isDefault_sound() && !other.isDefault_sound()) {
            return 1;
        }

        final String thisClick_action = this.getClick_action();
        final String otherClick_action = other.getClick_action();
        if (thisClick_action != otherClick_action) {
            if (thisClick_action == null) {
                return -1;
            }
            if (otherClick_action == null) {
                return 1;
            }
            if (thisClick_action instanceof Comparable) {
                int c = ((Comparable<String>) thisClick_action).compareTo(otherClick_action);
                if (c != 0) {
                    return c;
                }
            } else if (!thisClick_action.equals(otherClick_action)) {
                final int hc = thisClick_action.hashCode();
                final int ohc = otherClick_action.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisTitle_loc_key = this.getTitle_loc_key();
        final String otherTitle_loc_key = other.getTitle_loc_key();
        if (thisTitle_loc_key != otherTitle_loc_key) {
            if (thisTitle_loc_key == null) {
                return -1;
            }
            if (otherTitle_loc_key == null) {
                return 1;
            }
            if (thisTitle_loc_key instanceof Comparable) {
                int c = ((Comparable<String>) thisTitle_loc_key).compareTo(otherTitle_loc_key);
                if (c != 0) {
                    return c;
                }
            } else if (!thisTitle_loc_key.equals(otherTitle_loc_key)) {
                final int hc = thisTitle_loc_key.hashCode();
                final int ohc = otherTitle_loc_key.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        // LightSettings takes the Comparable branch only if that class implements Comparable.
        // Otherwise unequal settings are ordered by their hash codes, and a hash tie falls through
        // to tag.
        final LightSettings thisLight_settings = this.getLight_settings();
        final LightSettings otherLight_settings = other.getLight_settings();
        if (thisLight_settings != otherLight_settings) {
            if (thisLight_settings == null) {
                return -1;
            }
            if (otherLight_settings == null) {
                return 1;
            }
            if (thisLight_settings instanceof Comparable) {
                int c = ((Comparable<LightSettings>) thisLight_settings).compareTo(otherLight_settings);
                if (c != 0) {
                    return c;
                }
            } else if (!thisLight_settings.equals(otherLight_settings)) {
                final int hc = thisLight_settings.hashCode();
                final int ohc = otherLight_settings.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisTag = this.getTag();
        final String otherTag = other.getTag();
        if (thisTag != otherTag) {
            if (thisTag == null) {
                return -1;
            }
            if (otherTag == null) {
                return 1;
            }
            if (thisTag instanceof Comparable) {
                int c = ((Comparable<String>) thisTag).compareTo(otherTag);
                if (c != 0) {
                    return c;
                }
            } else if (!thisTag.equals(otherTag)) {
                final int hc = thisTag.hashCode();
                final int ohc = otherTag.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisIcon = this.getIcon();
        final String otherIcon = other.getIcon();
        if (thisIcon != otherIcon) {
            if (thisIcon == null) {
                return -1;
            }
            if (otherIcon == null) {
                return 1;
            }
            if (thisIcon instanceof Comparable) {
                int c = ((Comparable<String>) thisIcon).compareTo(otherIcon);
                if (c != 0) {
                    return c;
                }
            } else if (!thisIcon.equals(otherIcon)) {
                final int hc = thisIcon.hashCode();
                final int ohc = otherIcon.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisBody = this.getBody();
        final String otherBody = other.getBody();
        if (thisBody != otherBody) {
            if (thisBody == null) {
                return -1;
            }
            if (otherBody == null) {
                return 1;
            }
            if (thisBody instanceof Comparable) {
                int c = ((Comparable<String>) thisBody).compareTo(otherBody);
                if (c != 0) {
                    return c;
                }
            } else if (!thisBody.equals(otherBody)) {
                final int hc = thisBody.hashCode();
                final int ohc = otherBody.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        // Same null-first and hash-code rules as body_loc_args, applied to the vibration timing
        // list.
        final List<String> thisVibrate_timings = this.getVibrate_timings();
        final List<String> otherVibrate_timings = other.getVibrate_timings();
        if (thisVibrate_timings != otherVibrate_timings) {
            if (thisVibrate_timings == null) {
                return -1;
            }
            if (otherVibrate_timings == null) {
                return 1;
            }
            if (thisVibrate_timings instanceof Comparable) {
                int c = ((Comparable<List<String>>) thisVibrate_timings).compareTo(otherVibrate_timings);
                if (c != 0) {
                    return c;
                }
            } else if (!thisVibrate_timings.equals(otherVibrate_timings)) {
                final int hc = thisVibrate_timings.hashCode();
                final int ohc = otherVibrate_timings.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        // notification_priority is compared numerically, after vibrate_timings and before
        // title_loc_args.
        if (this.getNotification_priority() < other.getNotification_priority()) {
            return -1;
        } else if (this.getNotification_priority() > other.getNotification_priority()) {
            return 1;
        }

        // title_loc_args follows the same list rules as body_loc_args.
        final List<String> thisTitle_loc_args = this.getTitle_loc_args();
        final List<String> otherTitle_loc_args = other.getTitle_loc_args();
        if (thisTitle_loc_args != otherTitle_loc_args) {
            if (thisTitle_loc_args == null) {
                return -1;
            }
            if (otherTitle_loc_args == null) {
                return 1;
            }
            if (thisTitle_loc_args instanceof Comparable) {
                int c = ((Comparable<List<String>>) thisTitle_loc_args).compareTo(otherTitle_loc_args);
                if (c != 0) {
                    return c;
                }
            } else if (!thisTitle_loc_args.equals(otherTitle_loc_args)) {
                final int hc = thisTitle_loc_args.hashCode();
                final int ohc = otherTitle_loc_args.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        final String thisSound = this.getSound();
        final String otherSound = other.getSound();
        if (thisSound != otherSound) {
            if (thisSound == null) {
                return -1;
            }
            if (otherSound == null) {
                return 1;
            }
            if (thisSound instanceof Comparable) {
                int c = ((Comparable<String>) thisSound).compareTo(otherSound);
                if (c != 0) {
                    return c;
                }
            } else if (!thisSound.equals(otherSound)) {
                final int hc = thisSound.hashCode();
                final int ohc = otherSound.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        // image is the last property compared, matching its last place in equals and hashCode.
        final String thisImage = this.getImage();
        final String otherImage = other.getImage();
        if (thisImage != otherImage) {
            if (thisImage == null) {
                return -1;
            }
            if (otherImage == null) {
                return 1;
            }
            if (thisImage instanceof Comparable) {
                int c = ((Comparable<String>) thisImage).compareTo(otherImage);
                if (c != 0) {
                    return c;
                }
            } else if (!thisImage.equals(otherImage)) {
                final int hc = thisImage.hashCode();
                final int ohc = otherImage.hashCode();
                if (hc < ohc) {
                    return -1;
                }
                if (hc > ohc) {
                    return 1;
                }
            }
        }

        // Reached only when no property decided the order.
        return 0;
    }

    // Collects values in its own fields and transfers them only when build or populate runs. Until
    // then, changes to the builder don't affect any notification already built.
    public static class Builder {
        /**
         * Protected fields let subclasses in the same package or extending Builder read and set
         * values directly. They hold Java defaults until a with-method sets them.
         */
        protected boolean local_only;

        protected List<String> body_loc_args;

        protected boolean sticky;

        protected String title;

        protected String body_loc_key;

        protected boolean default_light_settings;

        protected String color;

        protected String event_time;

        protected int visibility;

        protected String ticker;

        protected boolean default_vibrate_timings;

        protected int notification_count;

        protected String channel_id;

        protected boolean default_sound;

        protected String click_action;

        protected String title_loc_key;

        protected LightSettings light_settings;

        protected String tag;

        protected String icon;

        protected String body;

        protected List<String> vibrate_timings;

        protected int notification_priority;

        protected List<String> title_loc_args;

        protected String sound;

        protected String image;

        /**
         * Each with-method overwrites the field and returns the same builder for chaining. Calling
         * one twice keeps the last value.
         */
        public Builder withLocal_only(boolean local_only) {
            this.local_only = local_only;
            return this;
        }

        /**
         * The list reference is kept, not copied, and build hands that same reference to each
         * notification it creates.
         */
        public Builder withBody_loc_args(List<String> body_loc_args) {
            this.body_loc_args = body_loc_args;
            return this;
        }

        public Builder withSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withBody_loc_key(String body_loc_key) {
            this.body_loc_key = body_loc_key;
            return this;
        }

        public Builder withDefault_light_settings(boolean default_light_settings) {
            this.default_light_settings = default_light_settings;
            return this;
        }

        public Builder withColor(String color) {
            this.color = color;
            return this;
        }

        public Builder withEvent_time(String event_time) {
            this.event_time = event_time;
            return this;
        }

        public Builder withVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder withTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder withDefault_vibrate_timings(boolean default_vibrate_timings) {
            this.default_vibrate_timings = default_vibrate_timings;
            return this;
        }

        public Builder withNotification_count(int notification_count) {
            this.notification_count = notification_count;
            return this;
        }

        public Builder withChannel_id(String channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public Builder withDefault_sound(boolean default_sound) {
            this.default_sound = default_sound;
            return this;
        }

        public Builder withClick_action(String click_action) {
            this.click_action = click_action;
            return this;
        }

        public Builder withTitle_loc_key(String title_loc_key) {
            this.title_loc_key = title_loc_key;
            return this;
        }

        public Builder withLight_settings(LightSettings light_settings) {
            this.light_settings = light_settings;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder withBody(String body) {
            this.body = body;
            return this;
        }

        public Builder withVibrate_timings(List<String> vibrate_timings) {
            this.vibrate_timings = vibrate_timings;
            return this;
        }

        public Builder withNotification_priority(int notification_priority) {
            this.notification_priority = notification_priority;
            return this;
        }

        public Builder withTitle_loc_args(List<String> title_loc_args) {
            this.title_loc_args = title_loc_args;
            return this;
        }

        public Builder withSound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder withImage(String image) {
            this.image = image;
            return this;
        }

        /**
         * Copies every builder field onto the given notification through its public setters,
         * overwriting whatever that notification held. Being protected, it lets a subclass builder
         * fill a notification it created itself.
         */
        protected void populate(Notification r) {
            // Unset builder fields still get copied, so populating an existing notification resets
            // its flags to false, ints to 0 and references to null.
            r.setLocal_only(this.local_only);
            r.setBody_loc_args(this.body_loc_args);
            r.setSticky(this.sticky);
            r.setTitle(this.title);
            r.setBody_loc_key(this.body_loc_key);
            r.setDefault_light_settings(this.default_light_settings);
            r.setColor(this.color);
            r.setEvent_time(this.event_time);
            r.setVisibility(this.visibility);
            r.setTicker(this.ticker);
            r.setDefault_vibrate_timings(this.default_vibrate_timings);
            r.setNotification_count(this.notification_count);
            r.setChannel_id(this.channel_id);
            r.setDefault_sound(this.default_sound);
            r.setClick_action(this.click_action);
            r.setTitle_loc_key(this.title_loc_key);
            r.setLight_settings(this.light_settings);
            r.setTag(this.tag);
            r.setIcon(this.icon);
            r.setBody(this.body);
            r.setVibrate_timings(this.vibrate_timings);
            r.setNotification_priority(this.notification_priority);
            r.setTitle_loc_args(this.title_loc_args);
            r.setSound(this.sound);
            r.setImage(this.image);
        }


        /**
         * Each call creates a new Notification, so one builder can produce many instances. Those
         * instances share any list or LightSettings references the builder holds.
         */
        public Notification build() {
            // Created with the implicit no-argument constructor, so all fields start at defaults
            // until populate sets them.
            final Notification r = new Notification();
            // All of the notification's properties are set by populate before build returns it.
            this.populate(r);
            return r;
        }
    }
}
