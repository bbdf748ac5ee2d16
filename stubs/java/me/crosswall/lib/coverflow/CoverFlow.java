// Stand-in for the coverflow library's CoverFlow (me.crosswall.lib.coverflow): its Builder gives a ViewPager a page margin and a page transformer that shrinks side pages.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverFlow {

    private CoverFlow(final Builder builder) {
        builder.viewPager.setPageMargin((int) builder.pagerMargin);
        builder.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position is 0 for the centred page and ±1 for its neighbours.
                float offset = Math.min(Math.abs(position), 1f);
                float scale = 1f - builder.scale * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(-position * builder.spaceSize);
            }
        });
    }

    public static class Builder {
        private ViewPager viewPager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder pagerMargin(float pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
