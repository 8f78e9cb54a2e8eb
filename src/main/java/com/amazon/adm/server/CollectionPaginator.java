/*
 * Splits a collection into consecutive pages of at most partitionSize elements for a for-each
 * loop. Each iterator walks its own iterator over the source collection.
 */
package com.amazon.adm.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

class CollectionPaginator<T> implements Iterable<Collection<T>> {

    private final Collection<T> mCollection;
    private final int mPartitionSize;

    public CollectionPaginator(Collection<T> collection, int partitionSize) {
        Util.verifyNotNull(collection, "collection");
        // A zero size would yield empty pages forever, because the filling loop would never
        // consume an element.
        if (partitionSize <= 0) {
            throw new IllegalArgumentException("partitionSize must be positive and non-zero");
        }
        mCollection = collection;
        mPartitionSize = partitionSize;
    }

    @Override
    public Iterator<Collection<T>> iterator() {
        return new PartitioningIterator();
    }

    private class PartitioningIterator implements Iterator<Collection<T>> {

        private Iterator<T> mIterator;

        public PartitioningIterator() {
            mIterator = mCollection.iterator();
        }

        @Override
        public boolean hasNext() {
            // Null marks a single-page collection that has already been returned.
            if (mIterator == null) {
                return false;
            }
            return mIterator.hasNext();
        }

        @Override
        public Collection<T> next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            } else if (mCollection.size() <= mPartitionSize) {
                // the whole collection fits in one page
                mIterator = null;
                // The source collection itself is returned, not a copy, and clearing mIterator
                // makes hasNext report false afterwards.
                return mCollection;
            } else {
                Collection<T> collection = new ArrayList<T>();
                // Example: 2500 elements with size 1000 yield pages of 1000, 1000 and 500.
                while (mIterator.hasNext() && collection.size() < mPartitionSize) {
                    collection.add(mIterator.next());
                }
                return collection;
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

    }

}
