/*
 * Drives a kiosk ordering screen. It lists root categories, shows a category's products as
 * buttons, and adds the picked products to the shared ticket in AppLocal.ticketBorne. initialize
 * must run first, after FXML injection, because it fetches the DataLogicSales bean and the
 * category list that later calls rely on. A product with no ingredients and no supplements goes
 * straight onto the ticket. Otherwise showGridOption builds one page per choice group,
 * chooseIngredient and chooseOption toggle entries in the two choice lists, and nextOption walks
 * the pages until addProduct_Options prices and adds the line. pane_order swaps between
 * catalog_pane and options_pane, and loadPanier redraws the basket after every added line.
 */
package com.telvozo.controllers.borne;

import com.telvozo.basic.BasicException;
import com.telvozo.components.CatalogCatagory;
import com.telvozo.events.CustomCatalogCategories;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.DataLogicSales;
import com.telvozo.pos.forms.JRootApp;
import com.telvozo.pos.ticket.CategoryInfo;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.SupplementItemInfo;
import com.telvozo.pos.ticket.SupplementProduct;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.util.Callback;

public class CatalogueController {

    /**
     * Root application, used to look up the data bean and to install the next scene on its FX
     * panel.
     */
    private JRootApp m_App;
    private Scene scene;

    @FXML
    Label label_type_order;
    
    @FXML
    Label label_total_order;
    
    @FXML
    ListView listCategories;
    
    @FXML
    FlowPane button_products;
    
    @FXML
    GridPane pane_order;
    
    @FXML
    GridPane options_pane;
    
    @FXML
    GridPane catalog_pane;
    
    @FXML
    GridPane pane_grid_option;
 
    /**
     * Holds one CatalogCatagory component per root category, in the order the data layer returns
     * them, and is rebuilt on each loadCategories call.
     */
    private List<CatalogCatagory> listItemsCategories;
    private ObservableList observableListCategories;
    private DataLogicSales dlSales;
    /**
     * Root categories fetched once in initialize; loadCategories reads them, so it must not run
     * before initialize has set them.
     */
    private List<CategoryInfo> categories;
    
    @FXML
    ImageView pic;
    
    @FXML
    ImageView pic_product;
    
    @FXML
    Label name_category;
    
    /**
     * Product whose ingredients and supplements are being chosen; chooseProduct sets it and
     * addProduct_Options resets it to null once the line is added.
     */
    private ProductInfoExt productCurrent;
    
    /**
     * Supplements picked for productCurrent; each entry carries the item price, which
     * addProduct_Options adds to the sell price.
     */
    private List<OptionItemOrder> listChoiceSupplement;
    /**
     * Ingredients the customer removes from productCurrent, matched to their buttons by supplement
     * ID through existIngredient.
     */
    private List<ItemOrderInfo> listChoiceIngredient;
    
    /**
     * Supplement groups of productCurrent; each group gets its own page in the option grid.
     */
    private List<SupplementProduct> options;
    private  List<SupplementItemInfo> ingredients;
    
    @FXML
    FlowPane button_products_panier;
    
    /**
     * Has two roles: while showGridOption builds pages it is the index of the next page to fill,
     * and afterwards it is the index of the page on screen, which nextOption advances.
     */
    private int indexPane;
    /**
     * Page count for the option grid: one page for ingredients if there are any, plus one page per
     * supplement group.
     */
    private int numberPage;
    private GridPane[] panes;
    
    @FXML
    Label name_product;
    
        /**
         * Screen size read once when the controller is created; loadProducts derives the product
         * button widths from it.
         */
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

    /**
     * initialize all data needed for the catalogue screen
     * @param app
     * @param scene
     * @throws BasicException
     */
    public void initialize(JRootApp app, Scene scene) throws BasicException {

        // get Root App
        this.m_App = app;
        this.scene = scene;
        try {
            
            // add logo
            Image img_logo = new Image(getClass().getResource("/images/fast-food.png").toURI().toString(), 500, 100, false, false);
            pic.setSmooth(true);
            pic.setPreserveRatio(true);
            pic.setImage(img_logo);
        } catch (URISyntaxException ex) {
            Logger.getLogger(CatalogueController.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Puts the catalog panel in place before any data is loaded, so the screen starts on the
        // category and product view.
        showCatalog();

        // init attributes
        productCurrent = null;
        // Fresh selection state for this screen; these collections must exist before
        // loadCategories, chooseIngredient or chooseOption use them.
        observableListCategories = FXCollections.observableArrayList();
        listItemsCategories = new ArrayList<>();
        listChoiceSupplement = new ArrayList<>();
        listChoiceIngredient = new ArrayList<>();
        
        // to create a connexion with data
        dlSales = (DataLogicSales) m_App.getBean("com.telvozo.pos.forms.DataLogicSales");
        
        // get all categories of all products
        categories = dlSales.getRootCategories();
        // Renders each list entry with a CustomCatalogCategories cell instead of the default text
        // cell.
        listCategories.setCellFactory(new Callback<ListView<CatalogCatagory>, ListCell<CatalogCatagory>>() {
            @Override
            public CustomCatalogCategories call(ListView<CatalogCatagory> listView) {
                return new CustomCatalogCategories();
            }
        });

        // add all categories on UI
        loadCategories();
        
        // load info of order
        loadInfoOrder();
    }
    
    /**
     * create all categories that we got from Database and add them on page
     */
    public void loadCategories() {
        
        if (listCategories.getItems().isEmpty()) {
            listCategories.getItems().clear();
        }   

        // Clears the previous components so a repeated call does not append a second copy of every
        // category.
        if (!listItemsCategories.isEmpty()) {
            listItemsCategories.clear();
        }

        if (!observableListCategories.isEmpty()) {
            observableListCategories.clear();
        }

       // add each category on UI
        int index = 0;
        // Builds one component per root category and gives each its zero-based position in the
        // list.
        for (CategoryInfo category : categories) {
            CatalogCatagory componentLine = new CatalogCatagory(category, index);

            // after click on category link
            componentLine.getButton().setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    try {
                        // Clicking a category refills the product area; data errors are logged
                        // here because an event handler cannot throw BasicException.
                        loadProducts(componentLine.getCategory());
                    } catch (BasicException ex) {
                        Logger.getLogger(CatalogueController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });

            listItemsCategories.add(componentLine);
            index++;
        }

        // add them on interface UI
        observableListCategories.setAll(listItemsCategories);
        // setAll followed by setItems replaces the list content in one step, so the ListView shows
        // the categories just built.
        listCategories.setItems(observableListCategories);
    }
    
    /**
     * get all products by a category and add them on UI
     * @param category
     * @throws BasicException 
     */
    public void loadProducts(CategoryInfo category) throws BasicException {

        // clear data before take new information or click another category
        button_products.getChildren().clear();

        // add category on label
        name_category.setText(category.getName());

        // calcul the width of button product
        double widthBtn = (dim.getWidth() * 0.80) - 40;
        // Button width is four fifths of the screen width minus 40, split into three columns less
        // 4 for the gaps; for example, a 1920-pixel screen gives 1496 and buttons about 494.7
        // wide.
        List<ProductInfoExt> products = dlSales.getProductCatalog(category.getID());
        // The product is declared final so the click handler below can capture it.
        for (final ProductInfoExt product : products) {

            // create a button for each product
            Button btnProduct = new Button(product.getName());
            btnProduct.setPrefWidth((widthBtn / 3) - 4);
            btnProduct.setPrefHeight(100);
            btnProduct.setStyle("-fx-background-color: #ffffff; -fx-text-fill: #000000;");
            
            // The image is looked up under images/products in the user's home directory; a null
            // path or a missing file leaves a text-only button.
            if (product.getPath() != null) {
                // get image for each product and add it on button
                File image = new File(new File(System.getProperty("user.home")), "images/products/" + product.getPath());
                if (image.exists()) {
                    // Decoded at 100 by 100 without keeping the aspect ratio.
                    Image imageFX = new Image(image.toURI().toString(), 100, 100, false, false);
                    btnProduct.setGraphic(new ImageView(imageFX));
                }
            }
            
            // when user click on any product
            btnProduct.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    try {
                        // Hands the product to chooseProduct, which either adds it at once or
                        // opens the option pages.
                        chooseProduct(product);
                    } catch (BasicException ex) {
                        Logger.getLogger(CatalogueController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
            button_products.getChildren().add(btnProduct);
        }
    }
    
    /**
     * after click on product, we add event 
     * @param product
     * @throws BasicException 
     */
    public void chooseProduct(ProductInfoExt product) throws BasicException {
        // clear attributes
        productCurrent = product;
        // New lists are assigned rather than the old ones cleared, so lists already handed to an
        // earlier ticket line keep their entries.
        listChoiceSupplement = new ArrayList<>();
        listChoiceIngredient = new ArrayList<>();
        
        // get ingredients and options
        ingredients = dlSales.getIngredientsByProductsPop(product.getID());
        options = dlSales.getSupplementsByProduct(product.getID());
        // The product is added directly at its sell price, with the two empty choice lists, only
        // when it has neither ingredients nor supplements; the basket is then redrawn.
        if (ingredients.size() <= 0 && options.size() <= 0) {
            addTicketLine(product, product.getPriceSell(), listChoiceSupplement, listChoiceIngredient);
            loadPanier();
        } else {
            showGridOption();
        }
    }
    
    public void loadInfoOrder() {
        // Reads the order type and the printed total from the shared ticket; loadPanier later
        // refreshes only the total.
        label_type_order.setText("Ma commande  : " + AppLocal.ticketBorne.getType());
        label_total_order.setText("Total : " + AppLocal.ticketBorne.printTotal());
    }
 
    /**
     * add a ticketline to ticketInfo
     * @param product
     * @param price
     * @param listChoiceSupplement
     * @param listChoiceIngredient 
     */
    private void addTicketLine(ProductInfoExt product, double price, List<OptionItemOrder> listChoiceSupplement, List<ItemOrderInfo> listChoiceIngredient) throws BasicException {

        // init listProducts of ticketLine
        List<ProductTicket> listProducts = new ArrayList<>();

        // get taxt of a product
        TaxInfo tax = dlSales.getTaxById(product.getTaxCategoryID());

        // create a ticketLine
        TicketLineInfo line = new TicketLineInfo(product, 1.0, price, tax, listChoiceIngredient, listChoiceSupplement,
                product.isMenu(), tax.getRate(), listProducts, null, 0.0, null, false, null);

        // add ticketLine on ticketInfo
        AppLocal.ticketBorne.addLine(line);

    }
    
    /**
     * load Panier (the grid of all orders of the customer)
     */
    private void loadPanier() {

        // clear data
        button_products_panier.getChildren().clear();
        // Sets gaps of 5 pixels between basket buttons; they are set again on each redraw.
        button_products_panier.setVgap(5);
        button_products_panier.setHgap(5);

        // we get the height of each button
        double heightLine = button_products_panier.getPrefHeight();

        // create a button for each ticketLine
        for (TicketLineInfo line : AppLocal.ticketBorne.getLines()) {

            // add css and give a size to button
            Button btnLine = new Button();
            // Button size comes from the basket pane's preferred height: the height is that value
            // less 12 and the width is twice that value; for example, a 120-pixel pane gives
            // buttons 108 tall and 240 wide.
            btnLine.setPrefHeight(heightLine - 12);
            System.out.println("+++++++++++++++++++++++ btnLine.getHeight() : "+btnLine.getPrefHeight());
            btnLine.setPrefWidth(heightLine * 2);
            btnLine.getStyleClass().add("btn_empty");
            btnLine.setWrapText(true);
            // Three text rows: the product name, the quantity prefixed with X, and the line price.
            btnLine.setText(line.getNameProduct() + "\nX" + line.printMultiply() + "\n" + line.printPrice());
            button_products_panier.getChildren().add(btnLine);
        }
        
        // modify total price of order
        label_total_order.setText("Total : " + AppLocal.ticketBorne.printTotal());
    }
    
    public void showCatalog() {
        // Clears pane_order and puts catalog_pane back as its only child; showGridOption does the
        // same with options_pane, so the two views swap in one cell.
        pane_order.getChildren().clear();
        pane_order.add(catalog_pane, 0, 0);
    }
    
    private void showGridOption() throws BasicException {
        
        // set name
        name_product.setText(productCurrent.getName());
        
        // Cleared first so a product without an image does not show the previous product's
        // picture.
        pic_product.setImage(null);
        if (productCurrent.getPath() != null) {
            // get image for each product and add it on button
            File image = new File(new File(System.getProperty("user.home")), "images/products/" + productCurrent.getPath());
            if (image.exists()) {
                Image imageFX = new Image(image.toURI().toString(), 100, 100, false, false);
                pic_product.setSmooth(true);
                pic_product.setPreserveRatio(true);
                pic_product.setImage(imageFX);
            }
        }

        // Example page count: a product with ingredients and two supplement groups gives three
        // pages, ingredients first, then the groups in the order getSupplementsByProduct returns
        // them.
        indexPane = 0;
        numberPage = 0;
        
        if (ingredients.size() > 0) {
            numberPage++;
        }
        numberPage += options.size();
        System.out.println("++++++++++ numberPage : "+numberPage);
        panes = new GridPane[numberPage];
        for (int i = 0; i < numberPage; i++) {
            panes[i] = new GridPane();
            // Each page gets 70 percent of the options panel height and the panel's full width.
            panes[i].setPrefHeight(options_pane.getPrefHeight()*0.70);
            panes[i].setPrefWidth(options_pane.getPrefWidth());
        }
        
        // if we have ingredients
        if (ingredients.size() > 0) {
            // Fill order matters: loadIngredients and each loadOptions write into panes[indexPane]
            // and then advance it, so the ingredient page is page 0 when present.
            loadIngredients();
        }
        // if we have options
        if (options.size() > 0) {
            for (SupplementProduct option : options) {
                loadOptions(option);
            }
        }
        // Reset so indexPane now tracks the page on screen; panes[0] exists because chooseProduct
        // only calls this method when at least one page is counted.
        indexPane = 0;
        pane_grid_option.getChildren().clear();
        pane_grid_option.add(panes[0], 0, 0);
        pane_order.getChildren().clear();
        pane_order.add(options_pane, 0, 0);
    }
    
    /**
     * Builds the ingredient page in panes[indexPane]: a title row taking 20 percent of the page
     * height and a button grid taking the other 80 percent.
     */
    public void loadIngredients() {
        
        // on title
        Label textIngredient = new Label("Enlever un ingredient");
        textIngredient.setPrefHeight(panes[indexPane].getPrefHeight()*0.2);
        System.out.println("++++++++++++++++ panes[indexPane].getPrefHeight() * 0.2 : "+(panes[indexPane].getPrefHeight()*0.2));
        textIngredient.setPrefWidth(panes[indexPane].getPrefWidth());
        textIngredient.getStyleClass().add("bg-white");
        textIngredient.getStyleClass().add("text-size");
        textIngredient.getStyleClass().add("text-e40489");
        textIngredient.setAlignment(Pos.CENTER);
        
        // on grid
        FlowPane paneIngredient = new FlowPane();
        paneIngredient.setPrefWidth(panes[indexPane].getPrefWidth());
        paneIngredient.setPrefHeight(panes[indexPane].getPrefHeight()*0.8);
        paneIngredient.setHgap(5);
        paneIngredient.setVgap(5);
        // Square buttons sized to fit about eight per row with the 5-pixel gap; for example, an
        // 800-pixel-wide page gives 95-pixel buttons.
        double sizeIngredient = (paneIngredient.getPrefWidth() / 8) - 5;
        for (SupplementItemInfo ingredient : ingredients) {
            // create button
            Button btnIngredient = new Button();
            btnIngredient.setPrefHeight(sizeIngredient);
            btnIngredient.setPrefWidth(sizeIngredient);
            btnIngredient.setText(ingredient.getName());

            // check if ingredient exist in listIngredients
            if (existIngredient(ingredient) != -1) {
                btnIngredient.getStyleClass().add("cell_borne_selected");
            } else {
                btnIngredient.getStyleClass().add("cell_borne");
            }

            // add event
            btnIngredient.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    chooseIngredient(ingredient, btnIngredient);
                }
            });
            
            paneIngredient.getChildren().add(btnIngredient);
        }
        
        panes[indexPane].add(textIngredient, 0, 0);
        panes[indexPane].add(paneIngredient, 0, 1);
        indexPane++;
    }
    
    /**
     * Builds one supplement group page: a title with the group name and a scroll pane holding the
     * group's items, fetched through getSupplementsItemOrderAlpha.
     */
    public void loadOptions(SupplementProduct option) throws BasicException {
        
        // on title
        Label textOptions = new Label(option.getName());
        textOptions.setPrefHeight(panes[indexPane].getPrefHeight()*0.2);
        textOptions.setPrefWidth(panes[indexPane].getPrefWidth());
        textOptions.getStyleClass().add("bg-white");
        textOptions.getStyleClass().add("text-size");
        textOptions.getStyleClass().add("text-e40489");
        textOptions.setAlignment(Pos.CENTER);

        // on scrollPane
        ScrollPane scrollOption = new ScrollPane();
        scrollOption.setPrefHeight(panes[indexPane].getPrefHeight()*0.8);
        scrollOption.setPrefWidth(panes[indexPane].getPrefWidth());
        
        // on grid
        FlowPane paneOptions = new FlowPane();
        // Two pixels narrower and shorter than the scroll area that holds it.
        paneOptions.setPrefWidth(panes[indexPane].getPrefWidth() - 2);
        paneOptions.setPrefHeight((panes[indexPane].getPrefHeight() * 0.80) - 2);
        paneOptions.setHgap(5);
        paneOptions.setVgap(5);
        double sizeOption = (paneOptions.getPrefWidth() / 8) - 5;
        List<SupplementItemInfo> optionsItem = dlSales.getSupplementsItemOrderAlpha(option.getID());
        for (final SupplementItemInfo optionItem : optionsItem) {

            String nameOption = optionItem.getName();
            // Only items with a positive price show that price, formatted as currency, on a second
            // line.
            if (optionItem.getPrice() > 0) {
                nameOption += "\n"+Formats.CURRENCY.formatValue(optionItem
                    .getPrice());
            }
            // create button
            Button btnOption = new Button();
            btnOption.setPrefHeight(sizeOption);
            btnOption.setPrefWidth(sizeOption);
            btnOption.setText(nameOption);
            
            if (optionItem.getPath() != null) {
                // get image for each option and add it on button
                File image = new File(new File(System.getProperty("user.home")), "images/supplements/" + optionItem.getPath());
                if (image.exists()) {
                    Image imageFX = new Image(image.toURI().toString(), 100, 100, false, false);
                    btnOption.setGraphic(new ImageView(imageFX));
                }
            }

            // check if optionItem exist in listChoiceSupplement
            if (existOption(optionItem) != -1) {
                btnOption.getStyleClass().add("cell_borne_selected");
            }  else {
                btnOption.getStyleClass().add("cell_borne");
            }
            
            // add event
            btnOption.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    // The group is passed along so the chosen entry records the group's isBold
                    // flag.
                    chooseOption(optionItem, btnOption, option);
                }
            });
            
            paneOptions.getChildren().add(btnOption);
        }
        
        scrollOption.setContent(paneOptions);
        panes[indexPane].add(textOptions, 0, 0);
        panes[indexPane].add(scrollOption, 0, 1);
        indexPane++;
    }
    
    /**
     * Toggles removal of an ingredient: the first tap adds it to listChoiceIngredient and relabels
     * the button "Sans" plus the name; the next tap restores the label and removes the entry at
     * the index existIngredient finds.
     */
    public void chooseIngredient(SupplementItemInfo ingredient, Button btnIngredient) {
        if (existIngredient(ingredient) == -1) {
            // add ingredient
            listChoiceIngredient.add(new ItemOrderInfo(-1, -1, ingredient.getID(), ingredient.getName(), null, null, -1));
            
            //modify interface
            btnIngredient.setText("Sans "+ingredient.getName());
            btnIngredient.getStyleClass().remove("cell_borne");
            btnIngredient.getStyleClass().add("cell_borne_selected");
        } else {
            //modify interface
            btnIngredient.setText(ingredient.getName());
            btnIngredient.getStyleClass().remove("cell_borne_selected");
            btnIngredient.getStyleClass().add("cell_borne");

            // delete ingredient
            listChoiceIngredient.remove(existIngredient(ingredient));
        }
    }
    
    /**
     * Toggles a supplement item in listChoiceSupplement, with quantity 1 and the item's price; the
     * shown code sets no limit on how many items of one group can be selected.
     */
    public void chooseOption(SupplementItemInfo optionItem, Button btnOption, SupplementProduct option) {
        if (existOption(optionItem) == -1) {
            // add optionItem
            listChoiceSupplement.add(new OptionItemOrder(-1, -1, optionItem.getID(), optionItem.getName(), null, null, 1, option.getIsBold(), optionItem.getPrice(), -1, 0));
            
            //modify interface
            btnOption.getStyleClass().remove("cell_borne");
            btnOption.getStyleClass().add("cell_borne_selected");
        } else {
            //modify interface
            btnOption.getStyleClass().remove("cell_borne_selected");
            btnOption.getStyleClass().add("cell_borne");

            // delete optionItem
            listChoiceSupplement.remove(existOption(optionItem));
        }
    }
    
    /**
     * Scans the list linearly, comparing the ingredient ID with each entry's supplement ID; it
     * returns the index of the last match, or -1 when none matches, which callers use as the
     * not-selected test.
     */
    public int existIngredient(SupplementItemInfo ingredient) {
        int found = -1;
        int i = 0;
        for (ItemOrderInfo itemOrderInfo : listChoiceIngredient) {
            if (ingredient.getID() == itemOrderInfo.getSupplement()) {
                found = i;
            }
            i++;
        }
        return found;
    }

    /**
     * Same scan over listChoiceSupplement, applied to supplement items.
     */
    public int existOption(SupplementItemInfo optionItem) {
        int found = -1;
        int i = 0;
        for (OptionItemOrder optionItemOrder : listChoiceSupplement) {
            if (optionItem.getID() == optionItemOrder.getSupplement()) {
                found = i;
            }
            i++;
        }
        return found;
    }
    
    /**
     * Shows the next page while one remains; on the last page (for example, indexPane 2 of 3
     * pages) it adds the configured product instead.
     */
    public void nextOption() throws BasicException {
        // if we have optionProduct or menu
        if (indexPane < numberPage - 1) {
            indexPane++;
            pane_grid_option.getChildren().clear();
            pane_grid_option.add(panes[indexPane], 0, 0);
        } else { // we add this productCurrent with the choice ingredient and supplement
            addProduct_Options();
        }
    }
    
    /**
     * Price is the sell price plus each chosen supplement's price; for example, 8.50 with
     * supplements at 1.00 and 0.50 gives 10.00. Removed ingredients do not change the price.
     */
    public void addProduct_Options() throws BasicException{
        // get new price
        double price = productCurrent.getPriceSell();
        for (OptionItemOrder optionItemOrder : listChoiceSupplement) {
            price += optionItemOrder.getPrice();
        }

        // The ticket line gets copies of both choice lists, so replacing the fields below does not
        // affect it.
        List<OptionItemOrder> listSupplement = new ArrayList<>();
        List<ItemOrderInfo> listIngredient = new ArrayList<>();
        listSupplement.addAll(listChoiceSupplement);
        listIngredient.addAll(listChoiceIngredient);

        // add a line on Ticket
        addTicketLine(productCurrent, price, listSupplement, listIngredient);

        // update panier
        loadPanier();
        
        // clear all attributs for supplement and ingredient of product choosed
        listChoiceSupplement = new ArrayList<>();
        // Resets the selection state and returns to the catalog, so the next product starts with
        // empty choices.
        listChoiceIngredient = new ArrayList<>();
        productCurrent = null;
        showCatalog();
    }
    
    /**
     * Opens the payment-type page: it loads the page's FXML, builds a full-screen scene with both
     * stylesheets, initializes the page's controller with the app and then installs the scene;
     * load or initialization errors are only logged.
     */
    public void choosePayment() {
        try {
            FXMLLoader loader = new FXMLLoader();
            Parent rootNode = loader.load(getClass().getResourceAsStream("/fx/templates/borne/typePayment_page.fxml"));

            PaymentOrdercontroller controller = loader.getController();

            Scene scene = new Scene(rootNode, AppVarUtils.getScreenDimension().getWidth(), AppVarUtils.getScreenDimension().getHeight());
            scene.getStylesheets().add("/styles/styles.css");
            scene.getStylesheets().add("/styles/app.css");
            controller.initialize(m_App, scene);
            m_App.getFxPanel().setScene(scene);
        } catch (BasicException ex) {
            Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(MainController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
