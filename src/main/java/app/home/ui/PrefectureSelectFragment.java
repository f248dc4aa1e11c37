/*
 * Shows a questionnaire screen where the user ticks prefectures, grouped into seven collapsible
 * regional sections, and any of seven service options, then sends the chosen ids as numeric user
 * attributes through the ElbeRel SDK. newInstance packs the screen mode and preselected ids into
 * the arguments, and onCreate reads them, taking the preselections only when no saved state
 * exists. onCreateView checks every required view, builds the binding, creates one SelectionItem
 * per entry with its selected flag taken from the preselections, and attaches one adapter per
 * section plus a service adapter. onSaveInstanceState and onViewStateRestored carry the selected
 * ids and the expanded section indexes across recreation. sectionAdapters, serviceAdapter and
 * binding are shared by every later step, so onCreateView must have run before saving, restoring
 * or sending.
 */
package app.home.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.ui.views.ExpandableHeightGridView;
import jp.elberel.sdk.ElbeRel;
import jp.elberel.sdk.model.builder.ElbeRelBuilders;

import app.actions.MultiActionClickListener;
import app.common.IndexedClickListener;
import app.util.ColorHelper;
import binding.FragmentBinding;
import app.message.SelectionAdapter;
import sectionbinding.SectionBinding;
import selection.SelectionItem;
import util.ListHelper;
import jp.co.gartetor.lhememberapp.R;

/**
 * Fragment holding the prefecture and service choices. The SelectionItem objects held by the
 * adapters are the only record of what is selected: saving, restoring and sending all read or set
 * their selected flags instead of keeping a separate list. Because the adapters and binding are
 * created in onCreateView, any method here that walks them depends on a view having been built at
 * least once for this instance.
 */
public final class PrefectureSelectFragment extends BaseFragment {
    /**
     * One adapter per prefecture section of the current view, in section index order, built anew
     * by each onCreateView. Null until then.
     */
    public ArrayList sectionAdapters;
    /**
     * Adapter for the seven service options, rebuilt by each onCreateView with its items list
     * filled in. sendSelectionAttributes, onSaveInstanceState and onViewStateRestored read its
     * items directly, so it must be set before any of them runs.
     */
    public SelectionAdapter serviceAdapter;
    /**
     * Screen mode taken from the "exScreen" argument. When it equals the edit_profile_text string
     * resource, getTitle returns the edit-profile title and onCreateView shows one button. Any
     * other value, null included, gives an empty title and both buttons.
     */
    public String exScreen;
    /**
     * Taken from the "url" argument in onCreate whenever arguments exist.
     */
    public String url;
    /**
     * Prefecture ids that start out selected, taken from the "a01" argument only when onCreate has
     * no saved state. Null is allowed: containsPrefectureId then reports false for every id, so
     * nothing starts selected.
     */
    public String[] preselectedPrefectures;
    /**
     * Service ids that start out selected, taken from the "a02" argument under the same rule as
     * the prefectures. Null leaves every service unselected.
     */
    public String[] preselectedServices;
    /**
     * Holds the views found in onCreateView. onSaveInstanceState reads the section containers
     * through it to decide which sections are expanded.
     */
    public FragmentBinding binding;
    /**
     * Set to true in onCreateView only once the binding has been built and before the items are
     * created. It stays false if inflation fails on a missing view.
     */
    public boolean viewCreated = false;

    /**
     * Collects every selected prefecture and service and sends their ids as user attributes. It
     * reads the adapters' items in order: sections 0 to 6 and their items in list order, then the
     * services. It parses each id to an int, fills one builder with two id arrays and hands it to
     * the SDK with a listener that keeps this fragment. The fragment must be attached and must
     * have built its view, because it uses sectionAdapters, serviceAdapter and getActivity.
     */
    public static void sendSelectionAttributes(PrefectureSelectFragment fragment) {
        // First pass: keep only the items whose selected flag is set, in section order and then
        // item order.
        ArrayList selectedPrefectures = new ArrayList<>();
        // A NullPointerException occurs here if no view was ever built, because sectionAdapters is
        // only created in onCreateView.
        int adapterCount = fragment.sectionAdapters.size();
        for (int i = 0; i < adapterCount; i++) {
            List list = ((SelectionAdapter) fragment.sectionAdapters.get(i)).items;
            int listSize = list.size();
            for (int j = 0; j < listSize; j++) {
                if (((SelectionItem) list.get(j)).selected) {
                    selectedPrefectures.add((SelectionItem) list.get(j));
                }
            }
        }
        // Second pass over the single service adapter, using the same selected-flag test as for
        // the sections.
        ArrayList selectedServices = new ArrayList<>();
        int serviceCount = fragment.serviceAdapter.items.size();
        for (int i = 0; i < serviceCount; i++) {
            if (((SelectionItem) fragment.serviceAdapter.items.get(i)).selected) {
                selectedServices.add((SelectionItem) fragment.serviceAdapter.items.get(i));
            }
        }
        // The arrays are sized to the exact number of selected items. For example, two selected
        // prefectures and no selected services give arrays of length 2 and 0. An empty array is
        // still passed to the builder.
        int[] prefectureIds = new int[selectedPrefectures.size()];
        int[] serviceIds = new int[selectedServices.size()];
        // Each id string comes from a prefecture_id_NN resource and is parsed as a decimal int, so
        // "13" becomes 13. An id that is not a valid int throws NumberFormatException here, before
        // anything is sent.
        for (int i = 0; i < selectedPrefectures.size(); i++) {
            prefectureIds[i] = Integer.parseInt(((SelectionItem) selectedPrefectures.get(i)).id);
        }
        // Service ids follow the same parse rule. Their array positions follow the order of the
        // service list, not the order in which the user ticked them.
        for (int i = 0; i < selectedServices.size(); i++) {
            serviceIds[i] = Integer.parseInt(((SelectionItem) selectedServices.get(i)).id);
        }
        // Both the builder and the send call use the application context taken from the current
        // activity. A detached fragment has no activity, and this line would then fail.
        ElbeRelBuilders.UserAttributesBuilder builder = ElbeRelBuilders.newUserAttributesBuilderInstance(fragment.getActivity().getApplicationContext());
        // The prefecture ids go in under the argument pair (0, 1) and the service ids under (0,
        // 2). The two calls use different second arguments, so the two arrays are kept apart.
        builder.setAttributes(0, 1, prefectureIds);
        builder.setAttributes(0, 2, serviceIds);
        // The outcome of sending is reported to a UserAttributeListener built around this
        // fragment. This method returns without waiting for that callback.
        ElbeRel.sendUserAttributes(fragment.getActivity().getApplicationContext(), builder, new UserAttributeListener(fragment));
    }

    /**
     * Linear search for id in ids that stops at the first match. For ids {"13", "27"} and id "27",
     * the first comparison fails, the second sets found, and the loop breaks, so the result is
     * true. A null array returns false at once. Every element must be non-null because each one is
     * the receiver of equals, while a null id simply never matches.
     */
    public static boolean containsPrefectureId(String[] ids, String id) {
        boolean found = false;
        // Null array means nothing was preselected, so the result is false for every id.
        if (ids == null) {
            return found;
        }
        for (String candidate : ids) {
            if (candidate.equals(id)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Same search as containsPrefectureId, used for the service items. For ids {"2"} and id "5",
     * no element matches and the result is false. A null array also gives false.
     */
    public static boolean containsServiceId(String[] ids, String id) {
        boolean found = false;
        if (ids == null) {
            return found;
        }
        for (String candidate : ids) {
            if (candidate.equals(id)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Builds the fragment and stores its inputs as arguments, so the fragment manager can recreate
     * it with the same values. onCreate reads back these same keys: "exScreen", "url", "a01" for
     * prefectures and "a02" for services.
     */
    public static PrefectureSelectFragment newInstance(String exScreen, String url, String[] preselectedPrefectures, String[] preselectedServices) {
        PrefectureSelectFragment fragment = new PrefectureSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("exScreen", exScreen);
        // The "message" key is always written as an empty string.
        bundle.putString("message", "");
        bundle.putString("url", url);
        // Either array may be null. onCreate then stores null, and no item starts selected.
        bundle.putStringArray("a01", preselectedPrefectures);
        bundle.putStringArray("a02", preselectedServices);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a section's grid and marks its header as open. It sets the open header colour, turns
     * the arrow 180 degrees and makes the grid wrapper visible. The passed layout must contain
     * section_header, section_arrow and section_grid_wrapper, or a lookup returns null and the
     * cast or call fails. onViewStateRestored uses it for each section saved as expanded.
     */
    public static void expandSection(LinearLayout section) {
        View headerRow = (RelativeLayout) section.findViewById(R.id.section_header);
        // The colour is looked up with the header's own context, so no activity reference is
        // needed. The method can therefore be static.
        headerRow.setBackgroundColor(ColorHelper.getColor(headerRow.getContext(), R.color.section_header_open));
        ((ImageView) section.findViewById(R.id.section_arrow)).setRotation(180.0f);
        ((LinearLayout) section.findViewById(R.id.section_grid_wrapper)).setVisibility(View.VISIBLE);
    }

    /**
     * Title shown for this fragment. It depends only on exScreen, so it stays the same for the
     * fragment's lifetime unless that field is reassigned.
     */
    @Override
    public final String getTitle() {
        // equals is called on the resource string rather than on exScreen, so a null exScreen
        // gives "" instead of throwing.
        return getString(R.string.edit_profile_text).equals(this.exScreen) ? getString(R.string.edit_profile_title) : "";
    }

    /**
     * The hosting context must implement FragmentListener. Otherwise attaching fails with a
     * RuntimeException whose message starts with the context's toString.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Accepted contexts return early, so only an unsuitable context reaches the throw below.
        if (context instanceof FragmentListener) {
            FragmentListener fragmentListener = (FragmentListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    /**
     * Copies the arguments into fields before any view is built, so onCreateView can use exScreen
     * and the preselections.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: exScreen and url stay null, and nothing
        // starts preselected.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.exScreen = arguments.getString("exScreen");
            arguments.getString("message");
            this.url = getArguments().getString("url");
            // When the fragment is recreated with saved state, the preselection fields are left
            // null, so onCreateView builds every item unselected. onViewStateRestored then sets
            // the saved selections, and the argument values cannot mark items the user had
            // cleared.
            if (savedInstanceState == null) {
                this.preselectedPrefectures = getArguments().getStringArray("a01");
                this.preselectedServices = getArguments().getStringArray("a02");
            }
        }
    }

    /**
     * Inflates the questionnaire layout and checks, one at a time, that every required view
     * exists. On success it builds the binding, shows or hides the navigation icon, wires the
     * buttons for the screen mode, fills seven regional sections with 47 prefecture items and the
     * service grid with seven items, and returns the root. If a check fails it throws a
     * NullPointerException naming the missing view, and none of the fields after binding are set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        String resourceName;
        // attachToRoot is false, so the parent is used only for layout parameters. The fragment
        // manager attaches the returned root itself.
        View view = inflater.inflate(R.layout.fragment_questionnaire, parent, false);
        // Required views are looked up in turn; the first missing one is reported by its id
        int id = R.id.questionnaire_tabs;
        // Each successful lookup moves id to the next view before searching for it. So when a
        // lookup returns null, id already names that view for the error message at the end.
        LinearLayout tabsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.questionnaire_tabs);
        if (tabsContainer != null) {
            id = R.id.questionnaire_send;
            Button primaryButton = (Button) ViewBindings.findChildViewById(view, R.id.questionnaire_send);
            if (primaryButton != null) {
                id = R.id.questionnaire_skip;
                Button secondaryButton = (Button) ViewBindings.findChildViewById(view, R.id.questionnaire_skip);
                if (secondaryButton != null) {
                    id = R.id.questionnaire_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.questionnaire_title);
                    if (titleText != null) {
                        id = R.id.questionnaire_header;
                        View headerRowView = ViewBindings.findChildViewById(view, R.id.questionnaire_header);
                        if (headerRowView != null) {
                            // The header's two children are searched within the header row itself,
                            // not the whole layout. A missing child is reported through childId
                            // rather than id.
                            RelativeLayout headerRowLayout = (RelativeLayout) headerRowView;
                            int childId = R.id.questionnaire_header_icon;
                            if (((ImageView) ViewBindings.findChildViewById(headerRowView, R.id.questionnaire_header_icon)) != null) {
                                childId = R.id.questionnaire_header_text;
                                if (((TextView) ViewBindings.findChildViewById(headerRowView, R.id.questionnaire_header_text)) != null) {
                                    // From here on the lookups are again made from the layout
                                    // root.
                                    id = R.id.service_grid_container;
                                    LinearLayout gridContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.service_grid_container);
                                    if (gridContainer != null) {
                                        id = R.id.service_grid;
                                        // The service grid is only checked for presence here. It
                                        // is fetched again later from gridContainer when its
                                        // adapter is attached.
                                        if (((ExpandableHeightGridView) ViewBindings.findChildViewById(view, R.id.service_grid)) != null) {
                                            id = R.id.questionnaire_scroll;
                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.questionnaire_scroll);
                                            if (scrollView != null) {
                                                id = R.id.questionnaire_navigation;
                                                ImageView navigationView = (ImageView) ViewBindings.findChildViewById(view, R.id.questionnaire_navigation);
                                                if (navigationView != null) {
                                                    id = R.id.section_tokai;
                                                    // The sections are looked up in layout order, not in
                                                    // the index order used below. Each variable is named
                                                    // after the index it gets in the section loop, so
                                                    // section3 is the Tokai section.
                                                    View sectionView = ViewBindings.findChildViewById(view, R.id.section_tokai);
                                                    if (sectionView != null) {
                                                        SectionBinding section3 = SectionBinding.bind(sectionView);
                                                        id = R.id.section_chugoku_shikoku;
                                                        sectionView = ViewBindings.findChildViewById(view, R.id.section_chugoku_shikoku);
                                                        if (sectionView != null) {
                                                            SectionBinding section5 = SectionBinding.bind(sectionView);
                                                            id = R.id.section_hokkaido;
                                                            sectionView = ViewBindings.findChildViewById(view, R.id.section_hokkaido);
                                                            if (sectionView != null) {
                                                                SectionBinding section0 = SectionBinding.bind(sectionView);
                                                                id = R.id.questionnaire_heading;
                                                                TextView headingText = (TextView) ViewBindings.findChildViewById(view, R.id.questionnaire_heading);
                                                                if (headingText != null) {
                                                                    id = R.id.section_kanto;
                                                                    sectionView = ViewBindings.findChildViewById(view, R.id.section_kanto);
                                                                    if (sectionView != null) {
                                                                        SectionBinding section2 = SectionBinding.bind(sectionView);
                                                                        id = R.id.section_kinki;
                                                                        sectionView = ViewBindings.findChildViewById(view, R.id.section_kinki);
                                                                        if (sectionView != null) {
                                                                            SectionBinding section4 = SectionBinding.bind(sectionView);
                                                                            id = R.id.section_kyushu;
                                                                            sectionView = ViewBindings.findChildViewById(view, R.id.section_kyushu);
                                                                            if (sectionView != null) {
                                                                                SectionBinding section6 = SectionBinding.bind(sectionView);
                                                                                id = R.id.questionnaire_subheading;
                                                                                TextView subheadingText = (TextView) ViewBindings.findChildViewById(view, R.id.questionnaire_subheading);
                                                                                if (subheadingText != null) {
                                                                                    id = R.id.section_tohoku;
                                                                                    sectionView = ViewBindings.findChildViewById(view, R.id.section_tohoku);
                                                                                    if (sectionView != null) {
                                                                                        SectionBinding section1 = SectionBinding.bind(sectionView);
                                                                                        // The FragmentBinding constructor takes its views by
                                                                                        // position, so this argument order must match its
                                                                                        // parameters. Swapping two section arguments would
                                                                                        // put a region's items under the wrong container
                                                                                        // without any error.
                                                                                        this.binding = new FragmentBinding((RelativeLayout) view, primaryButton, secondaryButton, titleText, gridContainer, scrollView, navigationView, section3, section5, section0, headingText, section2, section4, section6, subheadingText, section1);
                                                                                        // The navigation icon is visible only when the host
                                                                                        // is a HomeActivity and is gone for any other
                                                                                        // activity. It is left unchanged when the fragment
                                                                                        // is not added.
                                                                                        if (getActivity() != null && isAdded()) {
                                                                                            this.binding.navigationView.setVisibility(getActivity() instanceof HomeActivity ? View.VISIBLE : View.GONE);
                                                                                        }
                                                                                        // From this point the binding is complete, and the
                                                                                        // rest of the method only fills and wires it.
                                                                                        this.viewCreated = true;
                                                                                        // When exScreen equals that string, the title
                                                                                        // and second button are hidden and only the first
                                                                                        // button is wired, with variant 0. Every other
                                                                                        // value, including null, shows the header row and
                                                                                        // wires both buttons with variants 1 and 2.
                                                                                        if (getString(R.string.edit_profile_text).equals(this.exScreen)) {
                                                                                            this.binding.titleText.setVisibility(View.GONE);
                                                                                            // Variant 0 is used only for the edit-profile
                                                                                            // screen, and the second button is hidden, so it
                                                                                            // gets no listener.
                                                                                            this.binding.primaryButton.setOnClickListener(new QuestionnaireClickListener(this, 0));
                                                                                            this.binding.secondaryButton.setVisibility(View.GONE);
                                                                                        } else {
                                                                                            ((RelativeLayout) this.binding.root.findViewById(R.id.questionnaire_header)).setVisibility(View.VISIBLE);
                                                                                            // In the other mode both buttons get listeners, with
                                                                                            // variants 1 and 2, and the header row is made
                                                                                            // visible just above.
                                                                                            this.binding.primaryButton.setOnClickListener(new QuestionnaireClickListener(this, 1));
                                                                                            this.binding.secondaryButton.setOnClickListener(new QuestionnaireClickListener(this, 2));
                                                                                        }
                                                                                        // The outer list's position is the section index. 0
                                                                                        // is Hokkaido, 1 Tohoku, 2 Kanto, 3 Tokai, 4 Kinki,
                                                                                        // 5 Chugoku-Shikoku and 6 Kyushu, and the loop below
                                                                                        // picks each section's container and title by that
                                                                                        // same index.
                                                                                        ArrayList sectionList = new ArrayList<>();
                                                                                        // Read once into a local. A null value makes every
                                                                                        // containsPrefectureId call below return false.
                                                                                        String[] preselectedPrefectures = this.preselectedPrefectures;
                                                                                        ArrayList hokkaidoItems = new ArrayList<>();
                                                                                        // Each item gets its id and label from paired string
                                                                                        // resources, and its selected flag comes from
                                                                                        // whether that id is in the preselection.
                                                                                        SelectionItem selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_01);
                                                                                        selectionItem.label = getString(R.string.prefecture_01);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        hokkaidoItems.add(selectionItem);
                                                                                        // The Hokkaido group has one item, so it is added
                                                                                        // directly and no helper call is needed.
                                                                                        sectionList.add(hokkaidoItems);
                                                                                        ArrayList tohokuItems = new ArrayList<>();
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_02);
                                                                                        selectionItem.label = getString(R.string.prefecture_02);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        // The item returned by ListHelper.addItem is the one
                                                                                        // filled in next. Within a group, each item except
                                                                                        // the last goes through the helper.
                                                                                        selectionItem = ListHelper.addItem(tohokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_03);
                                                                                        selectionItem.label = getString(R.string.prefecture_03);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tohokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_04);
                                                                                        selectionItem.label = getString(R.string.prefecture_04);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tohokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_05);
                                                                                        selectionItem.label = getString(R.string.prefecture_05);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tohokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_06);
                                                                                        selectionItem.label = getString(R.string.prefecture_06);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tohokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_07);
                                                                                        selectionItem.label = getString(R.string.prefecture_07);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        // The last item of the Tohoku group, resource 07, is
                                                                                        // added with add, giving six items, 02 to 07.
                                                                                        tohokuItems.add(selectionItem);
                                                                                        sectionList.add(tohokuItems);
                                                                                        // The Kanto group takes resources 08 to 15 and then
                                                                                        // 19 and 20, ten items in all. Resources 16 to 18
                                                                                        // are placed in the Kinki group instead, so the
                                                                                        // resource number alone does not give the section.
                                                                                        ArrayList kantoItems = new ArrayList<>();
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_08);
                                                                                        selectionItem.label = getString(R.string.prefecture_08);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_09);
                                                                                        selectionItem.label = getString(R.string.prefecture_09);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_10);
                                                                                        selectionItem.label = getString(R.string.prefecture_10);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_11);
                                                                                        selectionItem.label = getString(R.string.prefecture_11);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_12);
                                                                                        selectionItem.label = getString(R.string.prefecture_12);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_13);
                                                                                        selectionItem.label = getString(R.string.prefecture_13);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_14);
                                                                                        selectionItem.label = getString(R.string.prefecture_14);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_15);
                                                                                        selectionItem.label = getString(R.string.prefecture_15);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        // Resources 19 and 20 follow 15 in this group. Items
                                                                                        // are shown in the order they are added here.
                                                                                        selectionItem.id = getString(R.string.prefecture_id_19);
                                                                                        selectionItem.label = getString(R.string.prefecture_19);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kantoItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_20);
                                                                                        selectionItem.label = getString(R.string.prefecture_20);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        kantoItems.add(selectionItem);
                                                                                        // Kanto is index 2 and must be the third list added.
                                                                                        sectionList.add(kantoItems);
                                                                                        // The Tokai group holds resources 21 to 24, four
                                                                                        // items.
                                                                                        ArrayList tokaiItems = new ArrayList<>();
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_21);
                                                                                        selectionItem.label = getString(R.string.prefecture_21);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tokaiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_22);
                                                                                        selectionItem.label = getString(R.string.prefecture_22);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tokaiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_23);
                                                                                        selectionItem.label = getString(R.string.prefecture_23);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(tokaiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_24);
                                                                                        selectionItem.label = getString(R.string.prefecture_24);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        tokaiItems.add(selectionItem);
                                                                                        sectionList.add(tokaiItems);
                                                                                        // The Kinki group holds resources 16, 17 and 18 and
                                                                                        // then 25 to 30, nine items.
                                                                                        ArrayList kinkiItems = new ArrayList<>();
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_16);
                                                                                        selectionItem.label = getString(R.string.prefecture_16);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_17);
                                                                                        selectionItem.label = getString(R.string.prefecture_17);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_18);
                                                                                        selectionItem.label = getString(R.string.prefecture_18);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_25);
                                                                                        selectionItem.label = getString(R.string.prefecture_25);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_26);
                                                                                        selectionItem.label = getString(R.string.prefecture_26);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_27);
                                                                                        selectionItem.label = getString(R.string.prefecture_27);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_28);
                                                                                        selectionItem.label = getString(R.string.prefecture_28);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_29);
                                                                                        selectionItem.label = getString(R.string.prefecture_29);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kinkiItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_30);
                                                                                        selectionItem.label = getString(R.string.prefecture_30);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        kinkiItems.add(selectionItem);
                                                                                        sectionList.add(kinkiItems);
                                                                                        // The Chugoku-Shikoku group holds resources 31 to
                                                                                        // 39, nine items.
                                                                                        ArrayList chugokuShikokuItems = new ArrayList<>();
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_31);
                                                                                        selectionItem.label = getString(R.string.prefecture_31);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_32);
                                                                                        selectionItem.label = getString(R.string.prefecture_32);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_33);
                                                                                        selectionItem.label = getString(R.string.prefecture_33);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_34);
                                                                                        selectionItem.label = getString(R.string.prefecture_34);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_35);
                                                                                        selectionItem.label = getString(R.string.prefecture_35);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_36);
                                                                                        selectionItem.label = getString(R.string.prefecture_36);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_37);
                                                                                        selectionItem.label = getString(R.string.prefecture_37);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_38);
                                                                                        selectionItem.label = getString(R.string.prefecture_38);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(chugokuShikokuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_39);
                                                                                        selectionItem.label = getString(R.string.prefecture_39);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        chugokuShikokuItems.add(selectionItem);
                                                                                        sectionList.add(chugokuShikokuItems);
                                                                                        // The Kyushu group holds resources 40 to 47, eight
                                                                                        // items. Over all seven groups that makes 1 + 6 + 10
                                                                                        // + 4 + 9 + 9 + 8 = 47 prefecture items.
                                                                                        ArrayList kyushuItems = new ArrayList<>();
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.prefecture_id_40);
                                                                                        selectionItem.label = getString(R.string.prefecture_40);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_41);
                                                                                        selectionItem.label = getString(R.string.prefecture_41);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_42);
                                                                                        selectionItem.label = getString(R.string.prefecture_42);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_43);
                                                                                        selectionItem.label = getString(R.string.prefecture_43);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_44);
                                                                                        selectionItem.label = getString(R.string.prefecture_44);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_45);
                                                                                        selectionItem.label = getString(R.string.prefecture_45);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_46);
                                                                                        selectionItem.label = getString(R.string.prefecture_46);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(kyushuItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.prefecture_id_47);
                                                                                        selectionItem.label = getString(R.string.prefecture_47);
                                                                                        selectionItem.selected = containsPrefectureId(preselectedPrefectures, selectionItem.id);
                                                                                        kyushuItems.add(selectionItem);
                                                                                        sectionList.add(kyushuItems);
                                                                                        // Seven lists were added, so the loop runs for
                                                                                        // indexes 0 to 6. Each pass gives one section its
                                                                                        // title, its adapter and its header listener.
                                                                                        int sectionCount = sectionList.size();
                                                                                        for (int index = 0; index < sectionCount; index++) {
                                                                                            View sectionRoot;
                                                                                            // The index picks the binding's section with the
                                                                                            // same number and the matching region title
                                                                                            // resource.
                                                                                            if (index == 0) {
                                                                                                sectionRoot = this.binding.section0.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_hokkaido));
                                                                                            } else if (index == 1) {
                                                                                                sectionRoot = this.binding.section1.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_tohoku));
                                                                                            } else if (index == 2) {
                                                                                                sectionRoot = this.binding.section2.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_kanto));
                                                                                            } else if (index == 3) {
                                                                                                sectionRoot = this.binding.section3.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_tokai));
                                                                                            } else if (index == 4) {
                                                                                                sectionRoot = this.binding.section4.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_kinki));
                                                                                            } else if (index == 5) {
                                                                                                sectionRoot = this.binding.section5.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_chugoku_shikoku));
                                                                                            } else if (index == 6) {
                                                                                                sectionRoot = this.binding.section6.root;
                                                                                                ((TextView) sectionRoot.findViewById(R.id.section_title)).setText(getString(R.string.region_kyushu));
                                                                                            } else {
                                                                                                // Only an eighth group would reach this branch. It
                                                                                                // would get no adapter, so sectionAdapters would
                                                                                                // still hold seven entries.
                                                                                                sectionRoot = null;
                                                                                            }
                                                                                            if (sectionRoot != null) {
                                                                                                // The grid wrapper is both the parent in which the
                                                                                                // grid is found and the view handed to the header's
                                                                                                // click listener below.
                                                                                                View gridWrapper = (LinearLayout) sectionRoot.findViewById(R.id.section_grid_wrapper);
                                                                                                GridView gridView = (GridView) gridWrapper.findViewById(R.id.section_grid);
                                                                                                // Section adapters are created with true, while the
                                                                                                // service adapter below uses false.
                                                                                                SelectionAdapter sectionAdapter = new SelectionAdapter(getActivity(), true);
                                                                                                // The group list is assigned, not copied, so the
                                                                                                // adapter holds the same SelectionItem objects built
                                                                                                // above. Later changes to their selected flags are
                                                                                                // seen by every reader.
                                                                                                sectionAdapter.items = (List) sectionList.get(index);
                                                                                                gridView.setAdapter(sectionAdapter);
                                                                                                // Started anew with each view's first section, so
                                                                                                // adapters are added in index order 0 to 6.
                                                                                                if (index == 0) {
                                                                                                    this.sectionAdapters = new ArrayList<>();
                                                                                                }
                                                                                                // Adapters are appended in index order, so
                                                                                                // sectionAdapters.get(i) belongs to section i. The
                                                                                                // header then gets a MultiActionClickListener with
                                                                                                // action 1, this fragment and the grid wrapper.
                                                                                                this.sectionAdapters.add(sectionAdapter);
                                                                                                ((RelativeLayout) sectionRoot.findViewById(R.id.section_header)).setOnClickListener(new MultiActionClickListener(1, this, gridWrapper));
                                                                                            }
                                                                                        }
                                                                                        // The new adapter goes both into the field read by
                                                                                        // save, restore and send and into a local that
                                                                                        // receives the items below.
                                                                                        SelectionAdapter adapter = this.serviceAdapter = new SelectionAdapter(getActivity(), false);
                                                                                        ArrayList serviceItems = new ArrayList<>();
                                                                                        // A null preselection leaves every service
                                                                                        // unselected.
                                                                                        String[] preselectedServices = this.preselectedServices;
                                                                                        // Seven services, from service_id_1 and service_1
                                                                                        // through service_id_7 and service_7, built with the
                                                                                        // same helper pattern as the prefecture groups.
                                                                                        selectionItem = new SelectionItem();
                                                                                        selectionItem.id = getString(R.string.service_id_1);
                                                                                        selectionItem.label = getString(R.string.service_1);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(serviceItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.service_id_2);
                                                                                        selectionItem.label = getString(R.string.service_2);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(serviceItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.service_id_3);
                                                                                        selectionItem.label = getString(R.string.service_3);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(serviceItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.service_id_4);
                                                                                        selectionItem.label = getString(R.string.service_4);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(serviceItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.service_id_5);
                                                                                        selectionItem.label = getString(R.string.service_5);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(serviceItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.service_id_6);
                                                                                        selectionItem.label = getString(R.string.service_6);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        selectionItem = ListHelper.addItem(serviceItems, selectionItem);
                                                                                        selectionItem.id = getString(R.string.service_id_7);
                                                                                        selectionItem.label = getString(R.string.service_7);
                                                                                        selectionItem.selected = containsServiceId(preselectedServices, selectionItem.id);
                                                                                        // The seventh service is the last one, so it is
                                                                                        // added directly.
                                                                                        serviceItems.add(selectionItem);
                                                                                        // The list is complete before it is assigned. The
                                                                                        // adapter is then attached to its grid, and the
                                                                                        // scroll view is moved to its top (fullScroll with
                                                                                        // View.FOCUS_UP).
                                                                                        adapter.items = serviceItems;
                                                                                        ((GridView) this.binding.gridContainer.findViewById(R.id.service_grid)).setAdapter(this.serviceAdapter);
                                                                                        this.binding.scrollView.fullScroll(View.FOCUS_UP);
                                                                                        // Not in night mode
                                                                                        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                                                                                            // Outside night mode the heading and subheading get
                                                                                            // the questionnaire_heading_background colour. In
                                                                                            // night mode the layout's own backgrounds stay.
                                                                                            this.binding.headingText.setBackgroundColor(ColorHelper.getColor(this.binding.root.getContext(), R.color.questionnaire_heading_background));
                                                                                            this.binding.subheadingText.setBackgroundColor(ColorHelper.getColor(this.binding.root.getContext(), R.color.questionnaire_heading_background));
                                                                                        }
                                                                                        // The navigation icon gets an IndexedClickListener
                                                                                        // with index 3, whether or not it is visible.
                                                                                        this.binding.navigationView.setOnClickListener(new IndexedClickListener(3));
                                                                                        // Only a complete build returns. Every failed check
                                                                                        // falls through to one of the throws below.
                                                                                        return this.binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // A top-level view checked after the header row is missing,
                                    // and id names it. For example, a missing service_grid makes
                                    // the message end with that view's resource name.
                                    resourceName = view.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            }
                            // One of the header row's children is missing, and childId names it.
                            // If the icon is present but the text is not, childId has already
                            // moved to questionnaire_header_text.
                            resourceName = headerRowView.getResources().getResourceName(childId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
            }
        }
        // One of the first five top-level views is missing. If questionnaire_send is absent, id
        // was set to questionnaire_send just before the lookup, so the message names it.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Saves what is selected and which sections are open under three keys. A key is written only
     * when its list would be non-empty, so a missing key means nothing to restore. It reads
     * sectionAdapters, serviceAdapter and binding, so it needs a view to have been built at least
     * once.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The keys are removed first so values from an earlier save do not survive when the
        // current list is empty and its key is not written again.
        savedInstanceState.remove("selectedPrefectureIdList");
        savedInstanceState.remove("selectedServiceIdList");
        savedInstanceState.remove("openedPrefectureIdList");
        // Selected prefectures are gathered by the same walk over the section adapters as in
        // sendSelectionAttributes.
        ArrayList selectedPrefectures = new ArrayList<>();
        int adapterCount = this.sectionAdapters.size();
        for (int i = 0; i < adapterCount; i++) {
            List list = ((SelectionAdapter) this.sectionAdapters.get(i)).items;
            int listSize = list.size();
            for (int j = 0; j < listSize; j++) {
                if (((SelectionItem) list.get(j)).selected) {
                    selectedPrefectures.add((SelectionItem) list.get(j));
                }
            }
        }
        // Ids are stored as strings, just as they appear in the items. With three ticked
        // prefectures the saved list has three ids in section order.
        if (selectedPrefectures.size() > 0) {
            ArrayList<String> prefectureIds = new ArrayList<>();
            for (int i = 0; i < selectedPrefectures.size(); i++) {
                prefectureIds.add(((SelectionItem) selectedPrefectures.get(i)).id);
            }
            savedInstanceState.putStringArrayList("selectedPrefectureIdList", prefectureIds);
        }
        ArrayList selectedServices = new ArrayList<>();
        // The service adapter is walked in list order, and only selected items are kept.
        int serviceCount = this.serviceAdapter.items.size();
        for (int k = 0; k < serviceCount; k++) {
            if (((SelectionItem) this.serviceAdapter.items.get(k)).selected) {
                selectedServices.add((SelectionItem) this.serviceAdapter.items.get(k));
            }
        }
        // No selected service means no "selectedServiceIdList" key. On restore, all services then
        // stay unselected.
        if (selectedServices.size() > 0) {
            ArrayList<String> serviceIds = new ArrayList<>();
            for (int selectedServiceIndex = 0; selectedServiceIndex < selectedServices.size(); selectedServiceIndex++) {
                serviceIds.add(((SelectionItem) selectedServices.get(selectedServiceIndex)).id);
            }
            savedInstanceState.putStringArrayList("selectedServiceIdList", serviceIds);
        }
        // Indexes of the sections whose grids are currently expanded
        ArrayList<String> openedSections = new ArrayList<>();
        // The containers are read from the binding, which outlives a view destroyed on the back
        // stack. Each key names the section index used in
        // onCreateView ("0" is section0, "1" is section1, and so on). The switch in
        // onViewStateRestored must map each key to the same view id.
        if (((LinearLayout) this.binding.section0.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("0");
        }
        if (((LinearLayout) this.binding.section1.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("1");
        }
        if (((LinearLayout) this.binding.section2.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("2");
        }
        if (((LinearLayout) this.binding.section3.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("3");
        }
        if (((LinearLayout) this.binding.section4.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("4");
        }
        if (((LinearLayout) this.binding.section5.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("5");
        }
        if (((LinearLayout) this.binding.section6.root.findViewById(R.id.section_grid_wrapper)).getVisibility() == View.VISIBLE) {
            openedSections.add("6");
        }
        // The list holds section indexes as strings, for example ["2", "5"] when Kanto and
        // Chugoku-Shikoku are open. It is written only when at least one section is open.
        if (openedSections.size() > 0) {
            savedInstanceState.putStringArrayList("openedPrefectureIdList", openedSections);
        }
    }

    /**
     * Reapplies what onSaveInstanceState stored: it sets the selected flag on items whose ids were
     * saved and expands the sections whose indexes were saved. Flags are only ever set to true
     * here, so an item already selected from the preselection stays selected. The adapters built
     * by onCreateView must exist, which the fragment lifecycle ensures because this callback runs
     * after the view is created.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On a first creation there is no bundle and nothing is changed.
        if (savedInstanceState != null) {
            ArrayList<String> selectedPrefectureIds = savedInstanceState.getStringArrayList("selectedPrefectureIdList");
            if (selectedPrefectureIds != null && selectedPrefectureIds.size() > 0) {
                // Each prefecture item is looked up in the saved id list by id. For a saved list
                // ["13"], only the item whose id is "13" is marked, wherever its section is.
                int sectionAdapterSize = this.sectionAdapters.size();
                for (int i = 0; i < sectionAdapterSize; i++) {
                    List list = ((SelectionAdapter) this.sectionAdapters.get(i)).items;
                    int listSize = list.size();
                    for (int j = 0; j < listSize; j++) {
                        // ArrayList.contains compares with equals, so an id matches only if the
                        // saved string is exactly the same.
                        if (selectedPrefectureIds.contains(((SelectionItem) list.get(j)).id)) {
                            ((SelectionItem) list.get(j)).selected = true;
                        }
                    }
                }
            }
            // Services are restored with the same id rule, and only when at least one id was
            // saved.
            ArrayList<String> selectedServiceIds = savedInstanceState.getStringArrayList("selectedServiceIdList");
            if (selectedServiceIds != null && selectedServiceIds.size() > 0) {
                int serviceCount = this.serviceAdapter.items.size();
                for (int i = 0; i < serviceCount; i++) {
                    if (selectedServiceIds.contains(((SelectionItem) this.serviceAdapter.items.get(i)).id)) {
                        ((SelectionItem) this.serviceAdapter.items.get(i)).selected = true;
                    }
                }
            }
            // Unlike the two id lists, an empty list here is simply looped over, and nothing
            // expands.
            ArrayList<String> openedSections = savedInstanceState.getStringArrayList("openedPrefectureIdList");
            if (openedSections != null) {
                for (int i = 0; i < openedSections.size(); i++) {
                    String sectionIndex = openedSections.get(i);
                    // These keys must be the same strings onCreateView and onSaveInstanceState use
                    // for each section index. A mismatch would expand the wrong region.
                    switch (sectionIndex) {
                        case "0":
                            // The section is found through the activity's whole view tree by its
                            // id. If another view in the activity has the same id, the first match
                            // found is the one that expands.
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_hokkaido));
                            break;
                        case "1":
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_tohoku));
                            break;
                        case "2":
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_kanto));
                            break;
                        case "3":
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_tokai));
                            break;
                        case "4":
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_kinki));
                            break;
                        case "5":
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_chugoku_shikoku));
                            break;
                        case "6":
                            expandSection((LinearLayout) getActivity().findViewById(R.id.section_kyushu));
                            break;
                        // Any other string is ignored, and no section is changed.
                        default:
                            break;
                    }
                }
            }
            // The keys are removed after use so later reads of this same bundle find nothing to
            // apply again.
            savedInstanceState.remove("selectedPrefectureIdList");
            savedInstanceState.remove("selectedServiceIdList");
            savedInstanceState.remove("openedPrefectureIdList");
        }
    }
}
